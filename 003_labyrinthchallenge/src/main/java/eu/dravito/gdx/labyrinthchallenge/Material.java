/*
 * Pairs each ground kind with a tile texture and a wall texture loaded from file paths, while
 * EMPTY gets zero-sized textures, so drawing it shows nothing. Labyrinth calls the draw methods
 * once per grid slot, and disposeAll frees the textures of every constant.
 */
package eu.dravito.gdx.labyrinthchallenge;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

public enum Material {

	EMPTY,

	GRASS("tiles/grass.png", "walls/grass.png"),

	DIRT("tiles/dirt.png", "walls/dirt.png"),

	STONE("tiles/stone.png", "walls/stone.png");

	/**
	 * Grid step in pixels that Labyrinth uses to space tiles and walls.
	 */
	public static final int SIZE = 32;

	private Texture tile;
	private Texture wall;

	/**
	 * Textures are built when the enum class initialises, so the first use of Material must come
	 * after the graphics context exists.
	 */
	private Material() {
		Pixmap pixmap = new Pixmap(0, 0, Pixmap.Format.RGBA8888);
		tile = new Texture(pixmap);
		wall = new Texture(pixmap);
		pixmap.dispose();
	}

	private Material(String tilePath, String wallPath) {
		tile = new Texture(tilePath);
		wall = new Texture(wallPath);
	}

	public void drawTile(Batch batch, float x, float y) {
		batch.draw(tile, x, y);
	}

	/**
	 * Draws the wall at swapped size, height by width, with u running from 1 to 0, so the texture
	 * is mirrored sideways; moving both coordinates back by half the wall width centres it on the
	 * grid point.
	 */
	public void drawHorizontalWall(Batch batch, float x, float y) {
		batch.draw(wall, x - wall.getWidth() / 2f, y - wall.getWidth() / 2f, wall.getHeight(), wall.getWidth(), 1f, 0f, 0f, 1f);
	}

	public void drawVerticalWall(Batch batch, float x, float y) {
		batch.draw(wall, x - wall.getWidth() / 2f, y - wall.getWidth() / 2f);
	}

	public static void disposeAll() {
		for (Material material : values()) {
			material.dispose();
		}
	}

	public void dispose() {
		wall.dispose();
		tile.dispose();
	}

}
