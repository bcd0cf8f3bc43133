/*
 * Carves passages through the labyrinth by a random walk that runs entirely inside the
 * constructor. From its start cell, a runner steps onto unvisited cells, opening walls or placing
 * teleporter pairs between levels, until its step count reaches the target. A master runner
 * backtracks when stuck and leaves a Treasure at its final cell. A non-master runner simply stops
 * at a dead end. Every cell a runner stepped onto then starts a new non-master runner, so branches
 * grow recursively, sharing the visited marks kept by the generator.
 */
package eu.dravito.gdx.labyrinthchallenge.labyrinth;

import com.badlogic.gdx.math.MathUtils;

import eu.dravito.gdx.labyrinthchallenge.items.Teleporter;
import eu.dravito.gdx.labyrinthchallenge.items.Treasure;

import java.util.ArrayList;
import java.util.List;

public class Runner {

	private LabyrinthGenerator generator;
	private Labyrinth labyrinth;

	private boolean master;
	private int length;
	private int target;
	// Positions that have been visited by this runner path.
	private List<Position> visited;
	// The path of this runner.
	private List<Position> path;

	public Runner(LabyrinthGenerator generator, boolean master, int target, Position start) {
		this.generator = generator;
		this.labyrinth = generator.getLabyrinth();
		this.master = master;
		this.length = 0;
		this.target = target;

		this.visited = new ArrayList<>();
		this.path = new ArrayList<>();
		path.add(start);
		generator.visit(start);
		// The order matters: the walk must finish before spawn reads the final cell, and run needs
		// the filled visited list.
		move();
		spawn();
		run();
	}

	/**
	 * A non-master runner returns early on a dead end, so its path can be shorter than the target.
	 */
	private void move() {
		while (length < target) {
			if (step()) {
				continue;
			} else if (master) {
				backtrack();
			} else {
				return;
			}
		}
	}

	/**
	 * Tries one random direction first; if that neighbour is out of bounds or already visited,
	 * tryOthers gets it so the same cell is not checked again.
	 */
	private boolean step() {
		switch (MathUtils.random(0, 3)) {
			case 0: {
				Position position = getPosition().getRight();
				if (isGood(position)) {
					moveRight();
					return true;
				} else {
					return tryOthers(position);
				}
			}
			case 1: {
				Position position = getPosition().getLeft();
				if (isGood(position)) {
					moveLeft();
					return true;
				} else {
					return tryOthers(position);
				}
			}
			case 2: {
				Position position = getPosition().getTop();
				if (isGood(position)) {
					moveUp();
					return true;
				} else {
					return tryOthers(position);
				}
			}
			case 3: {
				Position position = getPosition().getBottom();
				if (isGood(position)) {
					moveDown();
					return true;
				} else {
					return tryOthers(position);
				}
			}
			default:
				return false;
		}
	}

	/**
	 * A level change is attempted first, with a 20% chance for each direction. After that, the
	 * flat directions are tried in a fixed right, left, top, bottom order.
	 */
	private boolean tryOthers(Position except) {

		if (isGood(getPosition().getHigher()) && isClear(getPosition()) && MathUtils.randomBoolean(0.2f)) {
			moveHigher();
			return true;
		}
		if (isGood(getPosition().getLower()) && isClear(getPosition()) && MathUtils.randomBoolean(0.2f)) {
			moveLower();
			return true;
		}

		{
			Position position = getPosition().getRight();
			if (!position.equals(except) && isGood(position)) {
				moveRight();
				return true;
			}
		}
		{
			Position position = getPosition().getLeft();
			if (!position.equals(except) && isGood(position)) {
				moveLeft();
				return true;
			}
		}
		{
			Position position = getPosition().getTop();
			if (!position.equals(except) && isGood(position)) {
				moveUp();
				return true;
			}
		}
		{
			Position position = getPosition().getBottom();
			if (!position.equals(except) && isGood(position)) {
				moveDown();
				return true;
			}
		}
		return false;
	}

	private boolean isGood(Position position) {
		return position.valid(labyrinth) && !generator.isVisited(position);
	}

	private boolean isClear(Position position) {
		// A master may not change level on its last step. With a target of 10 and a length of 9,
		// 10 < 10 is false, so the Treasure cell is never reached through a teleporter.
		return !labyrinth.hasItem(position.getX(), position.getY(), position.getZ()) && (!master || (length + 1) < target);
	}

	private void moveHigher() {
		int rotation = MathUtils.random(3);
		// The two teleporters share one rotation; the partner is placed one level away at z - 1.
		labyrinth.setItem(new Teleporter(true, rotation), getX(), getY(), getZ());
		labyrinth.setItem(new Teleporter(false, rotation), getX(), getY(), getZ() - 1);
		path.add(getPosition().getHigher());

		visited.add(getPosition());
		generator.visit(getPosition());
		length++;
	}

	private void moveLower() {
		int rotation = MathUtils.random(3);
		labyrinth.setItem(new Teleporter(false, rotation), getX(), getY(), getZ());
		labyrinth.setItem(new Teleporter(true, rotation), getX(), getY(), getZ() + 1);
		path.add(getPosition().getLower());

		visited.add(getPosition());
		generator.visit(getPosition());
		length++;
	}

	private void moveRight() {
		labyrinth.clearRight(getX(), getY(), getZ());
		path.add(getPosition().getRight());

		visited.add(getPosition());
		generator.visit(getPosition());
		length++;
	}

	private void moveLeft() {
		labyrinth.clearLeft(getX(), getY(), getZ());
		path.add(getPosition().getLeft());

		visited.add(getPosition());
		generator.visit(getPosition());
		length++;
	}

	private void moveUp() {
		labyrinth.clearTop(getX(), getY(), getZ());
		path.add(getPosition().getTop());

		visited.add(getPosition());
		generator.visit(getPosition());
		length++;
	}

	private void moveDown() {
		labyrinth.clearBottom(getX(), getY(), getZ());
		path.add(getPosition().getBottom());

		visited.add(getPosition());
		generator.visit(getPosition());
		length++;
	}

	/**
	 * Popped cells stay marked visited in the generator, so the walk never re-enters them.
	 */
	private void backtrack() {
		path.remove(path.size() - 1);
		length--;

		if(length == 0) {
			// Once the walk is back at the start, setting length to MAX_VALUE makes move's loop
			// end. The Treasure then lands on the start cell.
			length = Integer.MAX_VALUE;
		}
	}

	private void spawn() {
		if (master) {
			labyrinth.setItem(new Treasure(), getX(), getY(), getZ());
		}
	}

	private void run() {
		// Branches also start from cells the master later backtracked off, because visited is
		// never trimmed.
		for (Position position : visited) {
			new Runner(generator, false, MathUtils.random(5, 15), position);
		}
	}

	private int getX() {
		return getPosition().getX();
	}

	private int getY() {
		return getPosition().getY();
	}

	private int getZ() {
		return getPosition().getZ();
	}

	private Position getPosition() {
		// The current cell is always the last entry of path.
		return path.get(path.size() - 1);
	}
}
