package eu.dravito.gdx.asteroids.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import org.dyn4j.dynamics.World;

import java.util.Iterator;

import eu.dravito.gdx.asteroids.world.asteroids.AsteroidField;
import eu.dravito.gdx.asteroids.world.debris.DebrisGroup;

/**
 * The 960x640 field shared by all screens: the physics world without gravity, the asteroids, the
 * debris and the short effects of explosions and pops.
 */
public class AsteroidsWorld {

	private World physicsWorld;
	private Texture background;
	private AsteroidField asteroidField;
	private DebrisGroup debrisGroup;

	private Texture explosionSheet;
	private Texture popSheet;
	private Animation explosion;
	private Animation pop;
	private Array<Effect> effects = new Array<Effect>();

	public AsteroidsWorld() {
		physicsWorld = new World();
		physicsWorld.setGravity(World.ZERO_GRAVITY);
		// The field is measured in pixels. dyn4j's default cap of 2 units a step (120 a second)
		// would slow the ships and bullets below their speeds, so a step may move 16 units.
		physicsWorld.getSettings().setMaximumTranslation(16);
		background = new Texture("graphics/background.png");
		asteroidField = new AsteroidField(this);
		debrisGroup = new DebrisGroup(this);

		explosionSheet = new Texture("graphics/explosion.png");
		explosion = new Animation(0.1f, TextureRegion.split(explosionSheet, 64, 64)[0]);
		popSheet = new Texture("graphics/pop.png");
		pop = new Animation(0.05f, TextureRegion.split(popSheet, 32, 32)[0]);
	}

	public World getPhysicsWorld() {
		return physicsWorld;
	}

	public AsteroidField getAsteroidField() {
		return asteroidField;
	}

	public DebrisGroup getDebrisGroup() {
		return debrisGroup;
	}

	/**
	 * Shows an explosion at (x, y) that drifts with the velocity (vx, vy).
	 */
	public void explosion(float x, float y, float vx, float vy) {
		effects.add(new Effect(explosion, x, y, vx, vy));
	}

	/**
	 * Shows the small effect of two colliding asteroids at (x, y).
	 */
	public void pop(float x, float y) {
		effects.add(new Effect(pop, x, y, 0, 0));
	}

	public void update() {
		float delta = Gdx.graphics.getDeltaTime();
		physicsWorld.update(delta);
		asteroidField.update();
		debrisGroup.update();
		for (Iterator<Effect> iterator = effects.iterator(); iterator.hasNext();) {
			Effect effect = iterator.next();
			effect.update(delta);
			if (effect.isFinished()) {
				iterator.remove();
			}
		}
	}

	public void draw(Batch batch) {
		drawBackground(batch);
		drawMiddleground(batch);
		drawForeground(batch);
	}

	public void drawBackground(Batch batch) {
		batch.draw(background, 0, 0);
	}

	public void drawMiddleground(Batch batch) {
		asteroidField.draw(batch);
		debrisGroup.draw(batch);
	}

	public void drawForeground(Batch batch) {
		for (Effect effect : effects) {
			effect.draw(batch);
		}
	}

	public void dispose() {
		asteroidField.dispose();
		debrisGroup.dispose();
		popSheet.dispose();
		explosionSheet.dispose();
		background.dispose();
	}

	/**
	 * One run of an animation, centred on a point that moves with a constant velocity.
	 */
	private static class Effect {

		private final Animation animation;
		private float x, y, vx, vy;
		private float time;

		Effect(Animation animation, float x, float y, float vx, float vy) {
			this.animation = animation;
			this.x = x;
			this.y = y;
			this.vx = vx;
			this.vy = vy;
		}

		void update(float delta) {
			time += delta;
			x += vx * delta;
			y += vy * delta;
		}

		boolean isFinished() {
			return animation.isAnimationFinished(time);
		}

		void draw(Batch batch) {
			TextureRegion frame = animation.getKeyFrame(time);
			batch.draw(frame, x - frame.getRegionWidth() / 2f, y - frame.getRegionHeight() / 2f);
		}
	}
}
