/*
 * Draws the game's stage through a viewport that fits the fixed Constants.WIDTH by HEIGHT area to
 * the window, and saves a screenshot of that area when F2 is pressed. The caller's shared batch
 * must already be begun: render ends it, lets the stage draw, then begins it again.
 */
package eu.dravito.gdx.asteroids.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.viewport.Viewport;

import eu.dravito.gdx.asteroids.AsteroidsGame;
import eu.dravito.gdx.asteroids.Constants;
import eu.dravito.gdx.asteroids.screen.util.ScreenshotFactory;
import eu.dravito.gdx.asteroids.util.ScreenFitViewport;
import eu.dravito.gdx.asteroids.util.StageScreen;
import eu.dravito.gdx.asteroids.world.AsteroidsWorld;

public class AsteroidsScreen extends StageScreen {

    protected AsteroidsGame game;
    protected AsteroidsWorld world;

    private boolean screenshot = false;

    public AsteroidsScreen(AsteroidsGame game) {
        super(new ScreenFitViewport(Constants.WIDTH, Constants.HEIGHT));

        this.game = game;
        world = game.getAsteroidsWorld();
    }

    @Override
    public void render() {
        // Ending the shared batch first keeps its drawing from overlapping the stage's own draw.
        // The caller must have begun the batch before render is called.
        game.getBatch().end();

        super.render();

        game.getBatch().begin();

        // Take only one screenshot per key press
        if (Gdx.input.isKeyPressed(Keys.F2)) {
            // The flag stays true until F2 is released, so a key held over many frames saves only
            // one file.
            if (!screenshot) {
                screenshot = true;

                Viewport viewport = stage.getViewport();
                // Only the fitted viewport rectangle is captured, in screen pixels, so the bars
                // around it are left out.
                ScreenshotFactory.saveScreenshot(viewport.getViewportX(), viewport.getViewportY(), viewport.getViewportWidth(), viewport.getViewportHeight());
            }
        } else {
            screenshot = false;
        }
    }
}
