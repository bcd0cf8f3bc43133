/*
 * Holds the debris pieces of the shared world; addDebris() creates a piece in its physics world,
 * sets its position and velocity, then adds it to the group's objects.
 */
package eu.dravito.gdx.asteroids.world.debris;

import org.dyn4j.dynamics.World;
import org.dyn4j.geometry.Vector2;

import eu.dravito.gdx.asteroids.world.AsteroidsWorld;
import eu.dravito.gdx.asteroids.world.util.Group;

public class DebrisGroup extends Group<Debris> {

	private final AsteroidsWorld world;

	public DebrisGroup(AsteroidsWorld world) {
		this.world = world;
	}

	public World getPhysicsWorld() {
		return world.getPhysicsWorld();
	}

	public void addDebris(Vector2 translation, Vector2 velocity) {
		Debris debris = new Debris(this);
		debris.setTranslation(translation);
		debris.setLinearVelocity(velocity);
		objects.add(debris);
	}

}
