/*
 * A pickup drawn with the score texture that calls pickupScore() on the player who collects it;
 * its circle of radius 16 is a sensor, so ships pass through it.
 */
package eu.dravito.gdx.asteroids.world.pickups;

import org.dyn4j.dynamics.Body;
import org.dyn4j.geometry.Circle;

import eu.dravito.gdx.asteroids.world.player.GamePlayer;

public class ScorePickup extends Pickup {

	public ScorePickup(PickupContainer container) {
		super(container);
	}

	@Override
	protected String getTexture() {
		return "graphics/pickups/score.png";
	}

	@Override
	protected void addFixtures(Body body) {
		body.addFixture(new Circle(16)).setSensor(true);
	}

	@Override
	protected void doAction(GamePlayer player) {
		player.pickupScore();
	}

}
