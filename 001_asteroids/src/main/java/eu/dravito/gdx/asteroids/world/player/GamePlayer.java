/*
 * Drives the player's ship during play: a dyn4j body steered by input, plus a bullet group, sounds
 * and graphics kept in step with that body. show starts a fresh round and adds the body to the
 * physics world, and hide takes it off again and silences the thruster, so show must come before
 * update. Each update turns input into angular velocity, force and shots, then clamps speed,
 * resolves asteroid hits, wraps the position, copies the transform to the graphics and adds time
 * score. Lives, score and bullet count are shared between that loop and the pickup and scoring
 * calls from the world.
 */
package eu.dravito.gdx.asteroids.world.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;

import eu.dravito.gdx.asteroids.Constants;
import eu.dravito.gdx.asteroids.input.AsteroidsInput;
import eu.dravito.gdx.asteroids.world.AsteroidsWorld;
import eu.dravito.gdx.asteroids.world.asteroids.Asteroid;
import eu.dravito.gdx.asteroids.world.bullets.BulletGroup;
import eu.dravito.gdx.asteroids.world.util.GameObject;

import java.util.ArrayList;
import java.util.List;

import org.dyn4j.dynamics.Body;
import org.dyn4j.dynamics.World;
import org.dyn4j.dynamics.contact.ContactPoint;
import org.dyn4j.geometry.Mass;
import org.dyn4j.geometry.Transform;
import org.dyn4j.geometry.Vector2;

public class GamePlayer implements GameObject {

	private AsteroidsInput input;
	private AsteroidsWorld world;
	private World physicsWorld;

	private PlayerType type;
	private PlayerGraphics graphics;

	private Body body;

	private BulletGroup bullets;
	/**
	 * Shots left; each shot uses one, show resets it to 3 and a bullet pickup adds 3.
	 */
	private int bulletCount;

	private int lifes;
	private long score;
	/**
	 * Seconds gathered towards the next time point; holds the part of a period not yet scored.
	 */
	private float scoreTime;

	private Sound shoot;
	private Sound explosion;
	private ThrusterSound thruster;

	public GamePlayer(AsteroidsInput input, AsteroidsWorld world, PlayerType playerType) {
		this.input = input;
		this.world = world;
		this.physicsWorld = world.getPhysicsWorld();
		this.type = playerType;
		this.graphics = new PlayerGraphics();
		this.bullets = new BulletGroup(world, this);
		createSounds();
		createBody();
	}

	private void createSounds() {
		shoot = Gdx.audio.newSound(Gdx.files.internal("sounds/shoot.wav"));
		explosion = Gdx.audio.newSound(Gdx.files.internal("sounds/explosion.wav"));
		thruster = new ThrusterSound();
	}

	/**
	 * Rebuilds the body only when the type changes, since its fixtures come from the type; the
	 * same type reuses the old body. Then it resets the round and starts the ship at screen center
	 * with a random heading and a drift of up to 50 on each axis.
	 */
	public void show(PlayerType playerType) {
		if (type != playerType) {
			type = playerType;
			createBody();
		}
		bulletCount = 3;
		lifes = type.getLifes();
		score = 0;
		scoreTime = 0;
		graphics.reset(playerType);
		physicsWorld.addBody(body);
		body.getTransform().setTranslation(Constants.WIDTH / 2, Constants.HEIGHT / 2);
		body.getTransform().setRotation(MathUtils.random(-MathUtils.PI, MathUtils.PI));
		body.setLinearVelocity(MathUtils.random(-50, 50), MathUtils.random(-50, 50));
	}

	private void createBody() {
		body = new Body();
		type.addFixtures(body, 0.8);
		// With sleeping off, the physics world never puts the ship to rest while it sits still or
		// drifts.
		body.setAutoSleepingEnabled(false);
		body.setMass(new Mass(new Vector2(), 1, 10));
		// No damping, so turning stops only because updateRotating overwrites the angular velocity
		// every frame.
		body.setAngularDamping(0);
		body.setUserData(this);
	}

	public void hide() {
		physicsWorld.removeBody(body);
		thruster.setThrusting(false);
	}

	public long getScore() {
		return score;
	}

	public boolean isAlive() {
		return lifes > 0;
	}

	public int getBulletCount() {
		return bulletCount;
	}

	public void scoreAsteroid() {
		score += Constants.SCORE_ASTEROID;
	}

	public void pickupScore() {
		score += Constants.SCORE_PICKUP;
	}

	public void pickupHeart() {
		lifes++;
	}

	public void pickupBullet() {
		bulletCount += 3;
	}

	@Override
	public void update() {
		updatePhysics();
		limitLinearVelocity();
		checkForCollision();
		updateTranslation();
		updateGraphics();
		updateScore();
		bullets.update();
	}

	private void updatePhysics() {
		updateRotating();
		updateThrusting();
		updateShooting();
	}

	private void updateRotating() {
		body.setAngularVelocity(input.getRotation(true) * type.getTurnSpeed());
	}

	private void updateThrusting() {
		thruster.setThrusting(input.isThrusting(true));
		if (input.isThrusting(true)) {
			double power = input.getThrust(true) * type.getThrustPower();
			final double rotation = body.getTransform().getRotation();
			// Adding PI/2 makes rotation 0 point along +y, so force and bullets leave along the
			// ship's heading; Vector2.create takes a magnitude, then an angle.
			body.applyForce(Vector2.create(power, rotation + Math.PI / 2));
			graphics.thrust();
		} else {
			graphics.idle();
		}
	}

	private void updateShooting() {
		if (input.isShooting(true) && bulletCount > 0) {
			bulletCount--;
			shoot.play();
			Transform transform = body.getTransform();
			double direction = transform.getRotation() + Math.PI / 2;
			// Bullets start 48 units ahead of the ship's center on the same heading, so they
			// appear in front of it.
			Vector2 translation = Vector2.create(48, direction).add(transform.getTranslation());
			bullets.addBullet(translation, Vector2.create(Constants.BULLET_SPEED, direction));
		}
	}

	private void limitLinearVelocity() {
		Vector2 linearVelocity = body.getLinearVelocity();
		// Edits the body's velocity vector in place: with a maximum of 200, a speed of 300 keeps
		// its direction and drops to 200.
		if (linearVelocity.getMagnitude() > type.getMaxVelocity()) {
			linearVelocity.normalize();
			linearVelocity.multiply(type.getMaxVelocity());
		}
	}

	private void checkForCollision() {
		// Each asteroid hit costs one life, plays the explosion and removes that asteroid, once even
		// when it touches the ship at two contact points.
		List<ContactPoint> contacts = body.getContacts(false);
		List<Object> hit = new ArrayList<>();
		for (ContactPoint contact : contacts) {
			Object other;
			if (body == contact.getBody1())
				other = contact.getBody2().getUserData();
			else
				other = contact.getBody1().getUserData();
			if (other instanceof Asteroid && !hit.contains(other)) {
				hit.add(other);
				explosion.play();
				lifes--;
				graphics.tint();
				world.explosion(
						(float) contact.getPoint().x,
						(float) contact.getPoint().y,
						(float) body.getLinearVelocity().x,
						(float) body.getLinearVelocity().y);
				spawnDebris(contact);
				Asteroid asteroid = (Asteroid) other;
				asteroid.remove();
			}
		}
	}

	private void spawnDebris(ContactPoint contact) {
		Vector2 translation = contact.getPoint();
		// Debris starts 8 units back along the contact normal and moves at 40 against it, plus the
		// first body's velocity; each of the three pieces is turned by up to a quarter PI either
		// way.
		translation.add(contact.getNormal().product(-8));
		Vector2 baseVelocity = contact.getNormal().product(-40);
		baseVelocity.add(contact.getBody1().getLinearVelocity());
		for (int i = 0; i < 3; i++) {
			Vector2 debrisVelocity = baseVelocity.copy();
			debrisVelocity.rotate(Math.PI * MathUtils.random(-0.25f, 0.25f));
			world.getDebrisGroup().addDebris(translation, debrisVelocity);
		}
	}

	private void updateTranslation() {
		Vector2 translation = body.getTransform().getTranslation();
		// Wraps by one screen size: x = -5 becomes WIDTH - 5, and x = WIDTH + 5 becomes 5.
		if (translation.x < 0)
			translation.x += Constants.WIDTH;
		else if (translation.x > Constants.WIDTH)
			translation.x -= Constants.WIDTH;
		if (translation.y < 0)
			translation.y += Constants.HEIGHT;
		else if (translation.y > Constants.HEIGHT)
			translation.y -= Constants.HEIGHT;
		body.getTransform().setTranslation(translation);
	}

	private void updateGraphics() {
		// Shows the damaged look below three lives; a heart pickup can lift it again.
		graphics.setDamaged(lifes < 3);
		graphics.update();
		Transform transform = body.getTransform();
		graphics.setCenter((float) transform.getTranslationX(), (float) transform.getTranslationY());
		graphics.setRotation((float) Math.toDegrees(transform.getRotation()));
	}

	private void updateScore() {
		scoreTime += Gdx.graphics.getDeltaTime();
		// A loop rather than an if, so a long frame scores every full period it spans: 2.5 periods
		// add 2 points and carry half a period.
		while (scoreTime >= Constants.SCORE_TIME) {
			scoreTime -= Constants.SCORE_TIME;
			score += 1;
		}
	}

	@Override
	public void draw(Batch batch) {
		bullets.draw(batch);
		graphics.draw(batch);
	}

	@Override
	public void dispose() {
		graphics.dispose();
		bullets.dispose();
		shoot.dispose();
		explosion.dispose();
		thruster.dispose();
	}
}
