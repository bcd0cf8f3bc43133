package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * A dynamically changing list of obstacles which adapts to the speed of the
 * player. When the player destroys an obstacle, the shared mover gets a new
 * target which in turn moves this list more quickly.
 */
public class ObstacleList implements Disposable {

    public static ObstacleList createInfinite(final Mover mover) {
        // An infinite list keeps 5 obstacles ahead, because each destroyed obstacle is replaced.
        return new ObstacleList(mover, true, 5);
    }

    public static ObstacleList createFinite(final Mover mover, final int total) {
        return new ObstacleList(mover, false, total);
    }

    private final List<Obstacle> obstacles;
    private final ObstacleFactory factory;
    private final Mover mover;
    private final boolean infinite;
    /**
     * Index of the first obstacle not yet destroyed. It is decremented when the front element is
     * removed, so it keeps pointing at the same obstacle.
     */
    private int next;
    private float offset;

    /**
     * Creates a new instance of {@code ObstacleList} with {@code items}
     * obstacles created by an {@link ObstacleFactory}.
     *
     * @param mover    the mover that moves this list
     * @param infinite {@code true} when this list never ends
     * @param items    the number of obstacles to add in advance (may be augmented later)
     */
    private ObstacleList(final Mover mover, final boolean infinite, final int items) {
        this.factory = new ObstacleFactory();
        this.obstacles = new ArrayList<>();
        this.mover = mover;
        this.next = 0;
        this.offset = 0f;
        this.infinite = infinite;
        for (int i = 0; i < items; ++i) {
            obstacles.add(factory.next());
        }
    }

    /**
     * Determines whether this list is cleared.
     *
     * @return {@code true} if this list is cleared
     */
    public boolean isCleared() {
        // In the infinite case an obstacle is added right after next advances, so this never
        // becomes true there.
        return next == obstacles.size();
    }

    /**
     * Attempt to box.
     *
     * @param direction the direction to box
     * @return {@code true} if the player was successful
     */
    public boolean box(final Direction direction) {
        if (next >= obstacles.size()) {
            return true; // no obstacle left to box
        }
        Obstacle obstacle = obstacles.get(next);
        boolean success = obstacle.box(direction);
        if (obstacle.isDestroyed()) {
            // 24 pixels per destroyed obstacle matches the spacing in draw, so the next obstacle
            // scrolls into the slot at x 32.
            mover.addToTarget(24f);
            ++next;
            if (infinite) {
                obstacles.add(factory.next());
            }
        }
        return success;
    }

    /**
     * Updates all obstacles.
     *
     * @param delta how many seconds have passed since the last frame
     */
    public void update(final float delta) {
        for (Obstacle obstacle : obstacles) {
            obstacle.update(delta);
        }
    }

    /**
     * Moves this obstacle list to the left.
     *
     * @param delta how many pixels to advance this list
     */
    public void move(final float delta) {
        offset += delta;
        // The mover only scrolls 24 pixels per destroyed obstacle, so the front is removed only
        // after at least three obstacles have been destroyed. This keeps next at 0 or above.
        // Shifting offset by 24 leaves the screen position of every remaining obstacle unchanged.
        // At most one obstacle is removed per call.
        if (offset - 32f > 24f) {
            offset -= 24f;
            --next;
            obstacles.remove(0).dispose();
        }
    }

    /**
     * Draws all contained obstacles to the specified batch.
     *
     * @param batch the batch to draw on
     */
    public void draw(final Batch batch) {
        for (int i = 0; i < obstacles.size(); ++i) {
            // Obstacle i is drawn at x = 32 - offset + 24 i. With offset 0, index 0 sits at x 32,
            // and after one destruction scrolls 24 pixels, index 1 sits there.
            obstacles.get(i).draw(batch, (32 - offset) + i * 24, 32f);
        }
    }

    @Override
    public void dispose() {
        // This includes obstacles that were never destroyed.
        for (Obstacle o : obstacles) {
            o.dispose();
        }
    }

}
