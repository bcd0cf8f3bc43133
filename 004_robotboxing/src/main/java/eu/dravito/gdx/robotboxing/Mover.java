package eu.dravito.gdx.robotboxing;

/**
 * A mover that uses a simple easing function to move any drawable objects between two frames.
 */
public class Mover {

    /**
     * The number of pixels still to be scrolled. It is never negative, because tick never removes
     * more than remains.
     */
    private float target = 0f;

    /**
     * Resets this mover to its initial state.
     */
    public void reset() {
        this.target = 0f;
    }

    /**
     * Adds the specified number of pixels to the target.
     *
     * @param pixels the number of pixels to add
     */
    public void addToTarget(final float pixels) {
        target += pixels;
    }

    /**
     * Calculates and returns the number of pixels the drawable objects controlled by this mover must move.
     *
     * @param delta the time in seconds since the last render
     * @return the number of pixels to move
     */
    public float tick(final float delta) {
        // The speed is 32 pixels per second plus a term that grows with the square of the backlog,
        // so a large backlog catches up quickly. A backlog of 24 with delta 0.1 gives 3.2 + 2.4 =
        // 5.6 pixels.
        final float potential = 32 * delta + (target * target * delta) / 24f;
        // The result is capped at the backlog, so the scroll never overshoots.
        final float result = Math.min(potential, target);
        target -= result;
        return result;
    }

}
