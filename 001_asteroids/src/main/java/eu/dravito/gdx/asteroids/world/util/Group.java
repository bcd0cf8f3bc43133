package eu.dravito.gdx.asteroids.world.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.DelayedRemovalArray;

import java.util.function.Consumer;

/**
 * A game object holding other game objects and passing update, draw and dispose on to each one.
 * The calls run between begin and end of a DelayedRemovalArray, so remove calls made during a pass
 * only take effect once the pass ends.
 */
public class Group<T extends GameObject> implements GameObject {

    protected DelayedRemovalArray<T> objects = new DelayedRemovalArray<>();

    public void remove(T object) {
        // Matches by identity and removes the first occurrence found.
        objects.removeValue(object, true);
    }

    @Override
    public void update() {
        forEach(GameObject::update);
    }

    @Override
    public void draw(Batch batch) {
        forEach(object -> object.draw(batch));
    }

    @Override
    public void dispose() {
        forEach(GameObject::dispose);
    }

    protected void forEach(Consumer<? super T> action) {
        objects.begin();
        objects.forEach(action);
        objects.end();
    }
}
