/*
 * Three-level grid labyrinth. For each level it stores a ground material per cell, a material per
 * horizontal and per vertical wall segment, and an optional item per cell; EMPTY marks an open
 * wall. Level changes are animated: goUp or goDown set a target level, update advances a 0.2
 * second linear fade, and draw lays the target level over the current one until update makes it
 * current. The two-argument queries look at the current level, and the wall queries check the
 * target level too.
 */
package eu.dravito.gdx.labyrinthchallenge.labyrinth;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;

import eu.dravito.gdx.labyrinthchallenge.items.Item;

public class Labyrinth {

	private final int difficulty;
	/**
	 * Cells per side: difficulty 0 gives 3 and difficulty 2 gives 7.
	 */
	private final int size;
	private final int height;

	private Material[][][] tiles;
	/**
	 * One more row than cells. For cell (x, y) the wall below is horizontalWalls[x][y] and the
	 * wall above is horizontalWalls[x][y + 1]; verticalWalls has one extra column for left and
	 * right in the same way.
	 */
	private Material[][][] horizontalWalls;
	private Material[][][] verticalWalls;

	private Item[][][] items;

	private int current;
	/**
	 * Level being faded to; it equals current when no change is running.
	 */
	private int next;
	private Interpolation interpolation;
	private float time;
	private float total;
	/**
	 * Opacity of the target level during a change, taken from the interpolation of time / total.
	 */
	private float alpha;

	public Labyrinth(int difficulty) {
		current = 0;
		next = 0;
		interpolation = Interpolation.linear;
		time = 0;
		total = .2f;
		alpha = 0;

		this.difficulty = difficulty;
		size = 3 + 2 * difficulty;
		height = 3;

		init();
		// Each level starts fully walled. Levels 0, 1 and 2 get GRASS, DIRT and STONE ground and
		// STONE, STONE and GRASS walls.
		fillLevel(0, Material.GRASS, Material.STONE);
		fillLevel(1, Material.DIRT, Material.STONE);
		fillLevel(2, Material.STONE, Material.GRASS);
	}

	private void init() {
		tiles = new Material[getSize()][getSize()][getHeight()];
		horizontalWalls = new Material[getSize()][getSize() + 1][getHeight()];
		verticalWalls = new Material[getSize() + 1][getSize()][getHeight()];
		items = new Item[getSize()][getSize()][getHeight()];
	}

	private void fillLevel(int level, Material ground, Material walls) {
		fillGround(level, ground);
		fillWalls(level, walls);
	}

	private void fillGround(int level, Material material) {
		for (int x = 0; x < getSize(); x++) {
			for (int y = 0; y < getSize(); y++) {
				tiles[x][y][level] = material;
			}
		}
	}

	private void fillWalls(int level, Material material) {
		for (int x = 0; x < getSize(); x++) {
			for (int y = 0; y < getSize() + 1; y++) {
				horizontalWalls[x][y][level] = material;
			}
		}
		for (int x = 0; x < getSize() + 1; x++) {
			for (int y = 0; y < getSize(); y++) {
				verticalWalls[x][y][level] = material;
			}
		}
	}

	public int getDifficulty() {
		return difficulty;
	}

	public int getSize() {
		return size;
	}

	public int getHeight() {
		return height;
	}

	public void clearTop(int x, int y, int z) {
		horizontalWalls[x][y + 1][z] = Material.EMPTY;
	}

	public void clearBottom(int x, int y, int z) {
		horizontalWalls[x][y][z] = Material.EMPTY;
	}

	public void clearRight(int x, int y, int z) {
		verticalWalls[x + 1][y][z] = Material.EMPTY;
	}

	public void clearLeft(int x, int y, int z) {
		verticalWalls[x][y][z] = Material.EMPTY;
	}

	/**
	 * Only the item on the current level is triggered; a Teleporter calls back into goUp or goDown
	 * here.
	 */
	public void interact(int x, int y) {
		if (hasItem(x, y)) {
			getItem(x, y).interact(this);
		}
	}

	public void setItem(Item item, int x, int y, int z) {
		items[x][y][z] = item;
	}

	public boolean hasItem(int x, int y) {
		return hasItem(x, y, current);
	}

	public boolean hasItem(int x, int y, int z) {
		if (items[x][y][z] != null) {
			return true;
		}
		return false;
	}

	public Item getItem(int x, int y) {
		return getItem(x, y, current);
	}

	public Item getItem(int x, int y, int z) {
		return items[x][y][z];
	}

	public void clearItem(int x, int y, int z) {
		items[x][y][z] = null;
	}

	public boolean isTopClear(int x, int y) {
		// During a level change both levels must be open, so a wall on either one blocks the move.
		// With no change running, both checks look at the same level.
		if (isTopClear(x, y, current) && isTopClear(x, y, next)) {
			return true;
		}
		return false;
	}

	public boolean isTopClear(int x, int y, int z) {
		if (horizontalWalls[x][y + 1][z] == Material.EMPTY) {
			return true;
		}
		return false;
	}

	public boolean isBottomClear(int x, int y) {
		if (isBottomClear(x, y, current) && isBottomClear(x, y, next)) {
			return true;
		}
		return false;
	}

	public boolean isBottomClear(int x, int y, int z) {
		if (horizontalWalls[x][y][z] == Material.EMPTY) {
			return true;
		}
		return false;
	}

	public boolean isRightClear(int x, int y) {
		if (isRightClear(x, y, current) && isRightClear(x, y, next)) {
			return true;
		}
		return false;
	}

	public boolean isRightClear(int x, int y, int z) {
		if (verticalWalls[x + 1][y][z] == Material.EMPTY) {
			return true;
		}
		return false;
	}

	public boolean isLeftClear(int x, int y) {
		if (isLeftClear(x, y, current) && isLeftClear(x, y, next)) {
			return true;
		}
		return false;
	}

	public boolean isLeftClear(int x, int y, int z) {
		if (verticalWalls[x][y][z] == Material.EMPTY) {
			return true;
		}
		return false;
	}

	public void update() {
		if (isChanging()) {
			time += Gdx.graphics.getDeltaTime();
			// Once total seconds have passed, the target becomes current, which ends the change;
			// alpha keeps its last value until change() resets it. For example, after 0.1 of 0.2
			// seconds alpha is 0.5.
			if (time >= total) {
				current = next;
			} else {
				alpha = interpolation.apply(time / total);
			}
		}
	}

	private boolean isChanging() {
		if (next != current) {
			return true;
		}
		return false;
	}

	public void setLevel(int level) {
		current = level;
		next = level;
	}

	public void goUp() {
		// Going up lowers the level index: from level 1, next becomes 0.
		next = current - 1;
		change();
	}

	public void goDown() {
		next = current + 1;
		change();
	}

	private void change() {
		time = 0;
		alpha = 0;
	}

	public void draw(Batch batch) {
		// The current level is drawn opaque and the target level on top of it with growing alpha,
		// which gives a cross-fade.
		draw(batch, current, 1);
		if (isChanging()) {
			draw(batch, next, alpha);
		}
	}

	public void draw(Batch batch, int level, float alpha) {
		// The batch tint carries the alpha into every draw call for this level.
		batch.setColor(new Color(1, 1, 1, alpha));
		drawTiles(batch, level);
		drawHorizontalWalls(batch, level);
		drawVerticalWalls(batch, level);
		drawItems(batch, level);
	}

	private void drawTiles(Batch batch, int level) {
		for (int x = 0; x < tiles.length; x++) {
			for (int y = 0; y < tiles[x].length; y++) {
				tiles[x][y][level].drawTile(batch, x * Material.SIZE, y * Material.SIZE);
			}
		}
	}

	private void drawHorizontalWalls(Batch batch, int level) {
		for (int x = 0; x < horizontalWalls.length; x++) {
			for (int y = 0; y < horizontalWalls[x].length; y++) {
				horizontalWalls[x][y][level].drawHorizontalWall(batch, x * Material.SIZE, y * Material.SIZE);
			}
		}
	}

	private void drawVerticalWalls(Batch batch, int level) {
		for (int x = 0; x < verticalWalls.length; x++) {
			for (int y = 0; y < verticalWalls[x].length; y++) {
				verticalWalls[x][y][level].drawVerticalWall(batch, x * Material.SIZE, y * Material.SIZE);
			}
		}
	}

	private void drawItems(Batch batch, int level) {
		for (int x = 0; x < getSize(); x++) {
			for (int y = 0; y < getSize(); y++) {
				if (hasItem(x, y, level)) {
					// Items get tile coordinates and turn them into pixels themselves.
					items[x][y][level].draw(batch, x, y);
				}
			}
		}
	}

	public void dispose() {
		for (int x = 0; x < getSize(); x++) {
			for (int y = 0; y < getSize(); y++) {
				for (int z = 0; z < getHeight(); z++) {
					if (hasItem(x, y, z)) {
						items[x][y][z].dispose();
					}
				}
			}
		}
	}
}
