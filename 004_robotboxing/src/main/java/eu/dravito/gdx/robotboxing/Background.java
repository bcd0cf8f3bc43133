/*
 * Renders four scrolling layers loaded from the folder named by type, moving them at different
 * rates and shifting the sky vertically by a position that eases toward a target clamped to 0..1.
 */
package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;

public class Background implements Disposable {

    private final TilingTexture sky, trees0, trees1, ground;
    private float target = 0f, position = 0f;

    public Background(final String type) {
        String path = "graphics/background/" + type + "/";
        sky = new TilingTexture(path + "sky.png");
        trees0 = new TilingTexture(path + "trees_0.png");
        trees1 = new TilingTexture(path + "trees_1.png");
        ground = new TilingTexture(path + "ground.png");
    }

    public void setTarget(final float target) {
        this.target = MathUtils.clamp(target, 0f, 1f);
    }

    public void update(final float delta) {
        // Steps at most delta/48 per call without overshooting, so going from 0 to 1 takes 48
        // seconds.
        float magnitude = Math.min(delta / 48f, Math.abs(target - position));
        float velocity = Math.signum(target - position) * magnitude;
        position += velocity;
    }

    public void move(final float delta) {
        // Farther layers scroll less, with the sky moving half as far as the ground.
        sky.move(delta * 0.5f);
        trees0.move(delta * 0.7f);
        trees1.move(delta * 0.8f);
        ground.move(delta);
    }

    public void draw(final Batch batch) {
        // Sky y runs from -32 at position 0 to 32 at position 1; it is drawn first, under the
        // other layers.
        sky.draw(batch, 0f, 64f * position - 32, RobotBoxingGame.WIDTH);
        trees0.draw(batch, 0f, 0f, RobotBoxingGame.WIDTH);
        trees1.draw(batch, 0f, 0f, RobotBoxingGame.WIDTH);
        ground.draw(batch, 0f, 0f, RobotBoxingGame.WIDTH);
    }

    @Override
    public void dispose() {
        ground.dispose();
        trees1.dispose();
        trees0.dispose();
        sky.dispose();
    }

}
