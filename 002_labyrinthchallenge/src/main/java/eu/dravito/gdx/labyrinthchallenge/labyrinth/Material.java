/*
 * Ground and wall materials, each holding a tile texture and a wall texture; SIZE is the pixel
 * size of one cell. EMPTY uses zero-size textures, so drawing it shows nothing.
 */
package eu.dravito.gdx.labyrinthchallenge.labyrinth;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

public enum Material {

	EMPTY,
	GRASS("grass.png"),
	DIRT("dirt.png"),
	STONE("stone.png");
	
	public static final int SIZE = 32;
	
	private Texture tile;
	private Texture wall;
	
	private Material() {
		Pixmap pixmap = new Pixmap(0, 0, Pixmap.Format.RGBA8888);
		tile = new Texture(pixmap);
		wall = new Texture(pixmap);
		pixmap.dispose();
	}
	
	private Material(String path) {
		this.tile = new Texture("graphics/tiles/" + path);
		this.wall = new Texture("graphics/walls/" + path);
	}
	
	public void drawTile(Batch batch, float x, float y) {
		batch.draw(tile, x, y);
	}
	
	public void drawHorizontalWall(Batch batch, float x, float y) {
		float offset = wall.getWidth() / 2f;
		// The wall texture is rotated by 270 degrees about its centre and shifted back by half its
		// width, so it lies along the grid line at y.
		batch.draw(wall, x - offset, y - offset, offset, offset, wall.getWidth(), wall.getHeight(), 1f, 1f, 270f, 0, 0, wall.getWidth(), wall.getHeight(), false, false);
	}
	
	public void drawVerticalWall(Batch batch, float x, float y) {
		// Drawn unrotated and centred on the vertical grid line at x.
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
