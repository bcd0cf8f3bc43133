/*
 * Holds a fixed 20 by 20 grid of ground tiles, plus wall slots on the grid lines around each tile,
 * with each slot holding a Material. The constructor sets every slot to EMPTY, covers the ground
 * with one material and lines the outer edge with another. draw then paints the ground first and
 * both wall sets over it, all tinted by one alpha.
 */
package eu.dravito.gdx.labyrinthchallenge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;

public class Labyrinth {

	private int width = 20;
	private int height = 20;

	private Material tiles[][];
	/**
	 * Has one more row than tiles: index y is the line at y * SIZE, so rows 0 and height are the
	 * two outer edges.
	 */
	private Material horizontalWalls[][];
	/**
	 * Has one more column than tiles, with the same indexing as the horizontal walls.
	 */
	private Material verticalWalls[][];

	public Labyrinth(Material ground, Material walls) {
		tiles = new Material[width][height];
		horizontalWalls = new Material[width][height + 1];
		verticalWalls = new Material[width + 1][height];
		// Clearing comes first because fill and border touch only the ground and the outer walls;
		// inner wall slots would otherwise stay null, and the draw loops would throw on them.
		clear();
		fill(ground);
		border(walls);
	}

	private void clear() {
		clear(tiles, width, height);
		clear(horizontalWalls, width, height + 1);
		clear(verticalWalls, width + 1, height);
	}

	private void clear(Material[][] array, int width, int height) {
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				array[x][y] = Material.EMPTY;
			}
		}
	}

	private void fill(Material material) {
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				tiles[x][y] = material;
			}
		}
	}

	/**
	 * Sets both outer edges of each wall array: with the 20 by 20 default, horizontal rows 0 and
	 * 20 and vertical columns 0 and 20.
	 */
	private void border(Material material) {
		for (int x = 0; x < width; x++) {
			horizontalWalls[x][0] = material;
			horizontalWalls[x][height] = material;
		}
		for (int y = 0; y < height; y++) {
			verticalWalls[0][y] = material;
			verticalWalls[width][y] = material;
		}
	}

	public void draw(Batch batch, float x, float y, float alpha) {
		// The tint applies to every later draw on this batch, so all three passes share this
		// alpha.
		batch.setColor(new Color(1f, 1f, 1f, alpha));
		drawTiles(batch, x, y);
		drawHorizontalWalls(batch, x, y);
		drawVerticalWalls(batch, x, y);
	}

	private void drawTiles(Batch batch, float x, float y) {
		for (int xp = 0; xp < tiles.length; xp++) {
			for (int yp = 0; yp < tiles[xp].length; yp++) {
				// With SIZE 32, tile (3, 2) lands at (x + 96, y + 64).
				tiles[xp][yp].drawTile(batch, x + xp * Material.SIZE, y + yp * Material.SIZE);
			}
		}
	}

	private void drawHorizontalWalls(Batch batch, float x, float y) {
		for (int xp = 0; xp < horizontalWalls.length; xp++) {
			for (int yp = 0; yp < horizontalWalls[xp].length; yp++) {
				horizontalWalls[xp][yp].drawHorizontalWall(batch, x + xp * Material.SIZE, y + yp * Material.SIZE);
			}
		}
	}

	private void drawVerticalWalls(Batch batch, float x, float y) {
		for (int xp = 0; xp < verticalWalls.length; xp++) {
			for (int yp = 0; yp < verticalWalls[xp].length; yp++) {
				verticalWalls[xp][yp].drawVerticalWall(batch, x + xp * Material.SIZE, y + yp * Material.SIZE);
			}
		}
	}

}
