package eu.dravito.gdx.asteroids.world.util;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Lifecycle for world objects: a per-frame update, a draw with a batch, and resource release. Each
 * default does nothing.
 */
public interface GameObject {
    
    default void update() {
    }
    
    default void draw(Batch batch) {
    }
    
    default void dispose() {
    }
}
