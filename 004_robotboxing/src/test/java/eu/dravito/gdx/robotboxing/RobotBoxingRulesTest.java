/*
 * Checks the boxing rules through the game's objects: which punch direction destroys each obstacle
 * kind, when finite and infinite obstacle lists count as cleared, that each mode ends only on its
 * own condition, and how the mover eases toward its target.
 */
package eu.dravito.gdx.robotboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import eu.dravito.gdx.robotboxing.obstacles.Ball;
import eu.dravito.gdx.robotboxing.obstacles.Balloon;
import eu.dravito.gdx.robotboxing.obstacles.Cake;
import eu.dravito.gdx.robotboxing.obstacles.TrafficSign;
import eu.dravito.gdx.test.TestGdx;

public class RobotBoxingRulesTest {

	@Before
	public void setUp() {
		TestGdx.setUp(512, 384);
	}

	/**
	 * The wrong direction is tried first, so a miss is shown to return false and leave the
	 * obstacle standing before the right direction hits and destroys it.
	 */
	private void assertPunch(Obstacle obstacle, Direction right, Direction wrong) {
		assertFalse(obstacle.box(wrong));
		assertFalse(obstacle.isDestroyed());
		assertTrue(obstacle.box(right));
		assertTrue(obstacle.isDestroyed());
	}

	@Test
	public void upDestroysBalloonsAndSignsDownBallsAndCakes() {
		assertPunch(new Balloon(), Direction.UP, Direction.DOWN);
		assertPunch(new TrafficSign("stop"), Direction.UP, Direction.DOWN);
		assertPunch(new Ball("basketball"), Direction.DOWN, Direction.UP);
		assertPunch(new Cake(), Direction.DOWN, Direction.UP);
	}

	@Test
	public void finiteListClearsAfterItsObstaclesAndFeedsTheMover() {
		Mover mover = new Mover();
		ObstacleList list = ObstacleList.createFinite(mover, 3);
		int punches = 0;
		// Each pass punches up and, on a miss, down, so one pass should clear one obstacle; the
		// cap of six passes makes a list that never clears fail below instead of looping forever.
		while (!list.isCleared() && punches++ < 6) {
			if (!list.box(Direction.UP)) {
				list.box(Direction.DOWN);
			}
		}
		assertTrue(list.isCleared());
		assertTrue(list.box(Direction.UP));
		assertEquals(72f, mover.tick(100f), 0);
	}

	@Test
	public void infiniteListIsNeverCleared() {
		ObstacleList list = ObstacleList.createInfinite(new Mover());
		for (int i = 0; i < 20; i++) {
			if (!list.box(Direction.UP)) {
				list.box(Direction.DOWN);
			}
			list.move(30f);
			assertFalse(list.isCleared());
		}
	}

	@Test
	public void modesEndOnlyOnTheirOwnCondition() {
		assertFalse(Mode.LIMITED_OBSTACLES.isFinished(ObstacleList.createFinite(new Mover(), 1), 1000));
		assertFalse(Mode.LIMITED_TIME.isFinished(ObstacleList.createFinite(new Mover(), 0), 0.1f));
	}

	@Test
	public void moverEasesAndNeverOvershoots() {
		Mover mover = new Mover();
		mover.addToTarget(24f);
		// The two ticks give 5.6 and 18.4, which sum to the 24 added to the target, so the long
		// tick stops exactly there and the next one moves nothing.
		assertEquals(5.6f, mover.tick(0.1f), 0.0001);
		assertEquals(18.4f, mover.tick(10f), 0.0001);
		assertEquals(0f, mover.tick(1f), 0);
	}
}
