/*
 * Creates the bullets of one player in the shared physics world and credits that player when one
 * of them hits an asteroid.
 */
package eu.dravito.gdx.asteroids.world.bullets;

import org.dyn4j.dynamics.Body;
import org.dyn4j.dynamics.World;
import org.dyn4j.geometry.Vector2;

import eu.dravito.gdx.asteroids.world.AsteroidsWorld;
import eu.dravito.gdx.asteroids.world.player.GamePlayer;
import eu.dravito.gdx.asteroids.world.util.Group;

/**
 * The bullets of one player, who scores the asteroids they hit.
 */
public class BulletGroup extends Group<Bullet> {

	private final AsteroidsWorld world;
	private final GamePlayer player;

	public BulletGroup(AsteroidsWorld world, GamePlayer player) {
		this.world = world;
		this.player = player;
	}

	public AsteroidsWorld getWorld() {
		return world;
	}

	public World getPhysicsWorld() {
		return world.getPhysicsWorld();
	}

	/**
	 * Position and velocity are set before the bullet joins the group.
	 */
	public void addBullet(Vector2 translation, Vector2 velocity) {
		Bullet bullet = new Bullet(this);
		bullet.setTranslation(translation);
		bullet.setLinearVelocity(velocity);
		objects.add(bullet);
	}

	/**
	 * Each reported hit calls scoreAsteroid() once on the owning player; which asteroid was hit
	 * does not change the call.
	 */
	public void asteroidHit(Body asteroid) {
		player.scoreAsteroid();
	}

}
