/*
 * Runs the pickup cycle of a round: begin() draws a pause of 5 to 15 seconds, update() counts it
 * down, spawns one random pickup and then updates that pickup until it clears itself, after which
 * the cycle starts again. end() stops the countdown and disposes any pickup on the field. It also
 * serves as the pickups' container, giving them the physics world and the three sounds it loads.
 */
package eu.dravito.gdx.asteroids.world.pickups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;

import org.dyn4j.dynamics.World;
import org.dyn4j.geometry.Vector2;

import eu.dravito.gdx.asteroids.Constants;
import eu.dravito.gdx.asteroids.world.AsteroidsWorld;
import eu.dravito.gdx.asteroids.world.player.GamePlayer;

/**
 * During a round, one pickup at a time appears after a random pause at a random place at least
 * Constants.PICKUP_OFFSET from the edges.
 */
public class Pickups implements PickupContainer {

	private static final float MIN_PAUSE = 5f;
	private static final float MAX_PAUSE = 15f;

	private final AsteroidsWorld world;
	private final Sound spawn;
	private final Sound collect;
	private final Sound disappear;

	private Pickup pickup;
	private boolean cleared;
	private boolean running;
	private float pause;

	public Pickups(AsteroidsWorld world, GamePlayer player) {
		this.world = world;
		spawn = Gdx.audio.newSound(Gdx.files.internal("sounds/pickup-spawn.wav"));
		collect = Gdx.audio.newSound(Gdx.files.internal("sounds/pickup-collect.wav"));
		disappear = Gdx.audio.newSound(Gdx.files.internal("sounds/pickup-disappear.wav"));
	}

	public void begin() {
		running = true;
		pause = MathUtils.random(MIN_PAUSE, MAX_PAUSE);
	}

	/**
	 * Stops the countdown and disposes any pickup; spawning resumes only after another begin().
	 */
	public void end() {
		running = false;
		if (pickup != null) {
			pickup.dispose();
			pickup = null;
		}
	}

	public void update() {
		if (pickup != null) {
			pickup.update();
			// clear() only sets a flag, so the pickup is disposed here, after its own update has
			// returned, and a new pause is drawn.
			if (cleared) {
				cleared = false;
				end();
				begin();
			}
		} else if (running) {
			pause -= Gdx.graphics.getDeltaTime();
			if (pause <= 0) {
				spawn();
			}
		}
	}

	private void spawn() {
		// random(2) returns 0, 1 or 2, so each kind comes one time in three. The pause is not
		// reset here, since the countdown only runs while no pickup exists.
		switch (MathUtils.random(2)) {
			case 0: pickup = new ScorePickup(this); break;
			case 1: pickup = new HeartPickup(this); break;
			default: pickup = new BulletPickup(this);
		}
		pickup.setTranslation(new Vector2(MathUtils.random(Constants.PICKUP_OFFSET, Constants.WIDTH - Constants.PICKUP_OFFSET),
				MathUtils.random(Constants.PICKUP_OFFSET, Constants.HEIGHT - Constants.PICKUP_OFFSET)));
	}

	public void draw(Batch batch) {
		if (pickup != null) {
			pickup.draw(batch);
		}
	}

	@Override
	public World getPhysicsWorld() {
		return world.getPhysicsWorld();
	}

	@Override
	public void playSpawn() {
		spawn.play();
	}

	@Override
	public void playCollect() {
		collect.play();
	}

	@Override
	public void playDisappear() {
		disappear.play();
	}

	@Override
	public void clear() {
		cleared = true;
	}

}
