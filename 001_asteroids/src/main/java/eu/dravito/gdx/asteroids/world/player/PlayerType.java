package eu.dravito.gdx.asteroids.world.player;

import com.badlogic.gdx.math.MathUtils;

import org.dyn4j.dynamics.Body;
import org.dyn4j.dynamics.BodyFixture;
import org.dyn4j.geometry.Polygon;
import org.dyn4j.geometry.Vector2;

/**
 * The ships to choose from. ARROW is fast and agile but has fewer lives, INFINEON is slow and
 * sluggish but has more, HARMONY lies between them.
 */
public enum PlayerType {

	ARROW(2, MathUtils.PI * 2.5f, 240, 350, "graphics/spaceship_arrow.png"),
	HARMONY(3, MathUtils.PI2, 200, 300, "graphics/spaceship_harmony.png"),
	INFINEON(4, MathUtils.PI * 1.5f, 170, 250, "graphics/spaceship_infineon.png");

	private final int lifes;
	private final double turnSpeed;
	private final double thrustPower;
	private final double maxVelocity;
	private final String sheet;

	private PlayerType(int lifes, double turnSpeed, double thrustPower, double maxVelocity, String sheet) {
		this.lifes = lifes;
		this.turnSpeed = turnSpeed;
		this.thrustPower = thrustPower;
		this.maxVelocity = maxVelocity;
		this.sheet = sheet;
	}

	public int getLifes() {
		return lifes;
	}

	/**
	 * @return the turn speed in radians per second
	 */
	public double getTurnSpeed() {
		return turnSpeed;
	}

	public double getThrustPower() {
		return thrustPower;
	}

	public double getMaxVelocity() {
		return maxVelocity;
	}

	/**
	 * @return the sheet of 64x64 frames: idle, then the three thrusting frames
	 */
	public String getSheet() {
		return sheet;
	}

	/**
	 * Adds the hull: a convex polygon 64 units wide with the nose 32 units along +y.
	 */
	public void addFixtures(Body body, double restitution) {
		Vector2[] points = { new Vector2(0, 32), new Vector2(-32, 0), new Vector2(-32, -8), new Vector2(32, -8), new Vector2(32, 0) };
		BodyFixture fixture = body.addFixture(new Polygon(points));
		fixture.setRestitution(restitution);
	}

}
