/*
 * An immutable cell coordinate in a labyrinth with value equality, so equal cells match as map
 * keys. Each neighbour method returns a new Position one step away: x for right and left, y for
 * top and bottom, and z for higher and lower, where higher means z - 1. Neighbours are built
 * without bounds checks, so callers check valid before using one.
 */
package eu.dravito.gdx.labyrinthchallenge.labyrinth;

/**
 * One cell of the labyrinth. A higher level has the smaller index z.
 */
public class Position {

	private final int x;
	private final int y;
	private final int z;

	public Position(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Position getRight() {
		return new Position(x + 1, y, z);
	}

	public Position getLeft() {
		return new Position(x - 1, y, z);
	}

	public Position getTop() {
		return new Position(x, y + 1, z);
	}

	public Position getBottom() {
		return new Position(x, y - 1, z);
	}

	public Position getHigher() {
		return new Position(x, y, z - 1);
	}

	public Position getLower() {
		return new Position(x, y, z + 1);
	}

	/**
	 * x and y must lie within getSize and z within getHeight, so a cell at z = -1 or x = size is
	 * invalid.
	 */
	public boolean valid(Labyrinth labyrinth) {
		return x >= 0 && x < labyrinth.getSize() && y >= 0 && y < labyrinth.getSize() && z >= 0 && z < labyrinth.getHeight();
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails the instanceof test, so equals returns false without throwing.
		if (!(other instanceof Position)) {
			return false;
		}
		Position position = (Position) other;
		return x == position.x && y == position.y && z == position.z;
	}

	@Override
	public int hashCode() {
		// For (1, 2, 3) this gives (31 + 2) * 31 + 3 = 1026.
		return (x * 31 + y) * 31 + z;
	}
}
