package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

/**
 * An animated boxing glove.
 */
public class Glove implements Disposable {

    private Texture sheet;
    private TextureRegion[] frames;
    private Animation animation;
    private float time;
    private boolean boxing;

    /**
     * Creates a glove.
     */
    public Glove(final String sheetPath) {
        sheet = new Texture(sheetPath);
        // Only the first row of 32x32 cells is used as frames.
        frames = TextureRegion.split(sheet, 32, 32)[0];
        // Each frame lasts 0.04 seconds, so a punch lasts 0.04 seconds per frame. Five frames, for
        // example, give 0.2 seconds.
        animation = new Animation(0.04f, frames);
        reset();
    }

    /**
     * Resets the players glove to the idle state.
     */
    public void reset() {
        time = 0f;
        boxing = false;
    }

    /**
     * Starts a box animation.
     */
    public void box() {
        boxing = true;
        // Calling box again during a punch restarts it from the first frame.
        time = 0f;
    }

    /**
     * Updates this object.
     *
     * @param delta the time in seconds since the last render
     */
    public void update(final float delta) {
        // Time only advances while boxing. When idle it stays at 0, so draw shows the first frame.
        if (boxing) {
            time += delta;
            if (animation.isAnimationFinished(time)) {
                boxing = false;
                time = 0f;
            }
        }
    }

    /**
     * Draws this object using the specified batch.
     *
     * @param batch the batch to draw this object on
     * @param x     the x coordinate where to draw on the screen
     * @param y     the y coordinate where to draw on the screen
     */
    public void draw(final Batch batch, final int x, final int y) {
        // Frames are drawn at their native 32x32 size.
        batch.draw(animation.getKeyFrame(time), x, y);
    }

    @Override
    public void dispose() {
        sheet.dispose();
    }

}
