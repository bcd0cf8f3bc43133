/*
 * Tracks one run's level count and times: startLevel raises difficulty and clears the level timer,
 * addTime adds each delta to both timers, and reset starts over.
 */
package eu.dravito.gdx.labyrinthchallenge.util;

/**
 * Holds data like difficulty and time for a game.
 */
public class Stats {

	private int difficulty;
	private float last;
	private float total;

	public Stats() {
		difficulty = 0;
		last = 0;
		total = 0;
	}

	public void reset() {
		difficulty = 0;
		last = 0;
		total = 0;
	}

	public void startLevel() {
		difficulty++;
		last = 0;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void addTime(float delta) {
		last += delta;
		total += delta;
	}

	public float getLevelTime() {
		return last;
	}

	public float getTotalTime() {
		return total;
	}
}
