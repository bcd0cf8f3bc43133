package eu.dravito.gdx.asteroids.world.pickups;

import org.dyn4j.dynamics.World;

/**
 * What holds a pickup: its physics world, its sounds, and clear(), which removes the pickup, also
 * while it is updating.
 */
public interface PickupContainer {

	World getPhysicsWorld();

	void playSpawn();

	void playCollect();

	void playDisappear();

	void clear();

}
