package eu.dravito.gdx.asteroids.world.asteroids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import org.dyn4j.dynamics.World;
import org.dyn4j.geometry.Vector2;

import eu.dravito.gdx.asteroids.Constants;
import eu.dravito.gdx.asteroids.world.AsteroidsWorld;
import eu.dravito.gdx.asteroids.world.util.Group;

/**
 * Sends asteroids in from the edges toward the middle of the field. The multiplier scales both how
 * often they come and how fast they fly.
 */
public class AsteroidField extends Group<Asteroid> {

	/** The calm multiplier of the menus. */
	public static final float MENU_MULTIPLIER = 0.5f;
	/** Seconds between two asteroids at multiplier 1. */
	private static final float SPAWN_TIME = 1f;
	/** Speed in units per second at multiplier 1. */
	private static final float SPEED = 100f;

	private final AsteroidsWorld world;
	private float multiplier = MENU_MULTIPLIER;
	private float time;

	public AsteroidField(AsteroidsWorld world) {
		this.world = world;
	}

	public World getPhysicsWorld() {
		return world.getPhysicsWorld();
	}

	public void setMultiplier(float multiplier) {
		this.multiplier = multiplier;
	}

	public void resetMultiplier() {
		multiplier = MENU_MULTIPLIER;
	}

	public void pop(float x, float y) {
		world.pop(x, y);
	}

	/**
	 * Removes every asteroid from the field and from the physics world.
	 */
	public void clear() {
		forEach(Asteroid::remove);
	}

	@Override
	public void update() {
		time -= Gdx.graphics.getDeltaTime();
		if (time <= 0) {
			time += SPAWN_TIME / multiplier;
			spawn();
		}
		super.update();
	}

	/**
	 * An asteroid starts centred on a random point of an edge, so half of it is inside the field,
	 * and flies toward a random point of the field's middle half.
	 */
	private void spawn() {
		float x = MathUtils.random(0f, Constants.WIDTH);
		float y = MathUtils.random(0f, Constants.HEIGHT);
		switch (MathUtils.random(3)) {
			case 0: x = 0; break;
			case 1: x = Constants.WIDTH; break;
			case 2: y = 0; break;
			default: y = Constants.HEIGHT;
		}
		Vector2 velocity = new Vector2(MathUtils.random(Constants.WIDTH / 4f, Constants.WIDTH * 3 / 4f) - x,
				MathUtils.random(Constants.HEIGHT / 4f, Constants.HEIGHT * 3 / 4f) - y);
		velocity.setMagnitude(SPEED * multiplier * MathUtils.random(0.75f, 1.25f));

		Asteroid asteroid = new Asteroid(this);
		asteroid.setTranslation(x, y);
		asteroid.setLinearVelocity(velocity);
		objects.add(asteroid);
	}

}
