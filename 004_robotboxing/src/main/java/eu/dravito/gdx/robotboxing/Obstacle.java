package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Disposable;

/**
 * An {@code Obstacle} is anything the robot can {@code box}.
 */
public abstract class Obstacle implements Disposable {

    /**
     * Only a subclass can set this, through destroy, and it is never reset.
     */
    private boolean destroyed = false;

    /**
     * Returns {@code true} if this obstacle has been destroyed. A destroyed
     * obstacle can be disposed of and the game can continue without it.
     *
     * @return {@code true} when the obstacle has been completely destroyed
     */
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Marks the obstacle as destroyed.
     */
    protected void destroy() {
        // ObstacleList advances only when this has been called. A box that succeeds or fails
        // without destroying leaves the obstacle as the current one.
        destroyed = true;
    }

    /**
     * Called when the player attempts to box the obstacle.
     *
     * @param direction the direction to box
     * @return {@code true} if the player could box the obstacle successfully
     */
    public abstract boolean box(final Direction direction);

    /**
     * Called when the obstacle should be updated.
     *
     * @param delta how many seconds have passed since the last frame
     */
    public void update(final float delta) {

    }

    /**
     * Called when the obstacle should be drawn.
     *
     * @param batch the batch to draw on
     * @param x     the x position to draw the obstacle at
     * @param y     the y position to draw the obstacle at
     */
    public void draw(final Batch batch, final float x, final float y) {

    }

    /**
     * Called when this obstacle object should be disposed of.
     * Take care of any memory used by the obstacle at this point.
     * Note that this method may also be called before the obstacle has been
     * marked with {@link #destroy()}.
     */
    public void dispose() {

    }

}
