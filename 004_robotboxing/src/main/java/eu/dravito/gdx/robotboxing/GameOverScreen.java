/*
 * Shows a fixed "You are dead!" message over an animated UI background and robot; cancel returns
 * to the menu, and it is the only action this class overrides.
 */
package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Disposable;

/**
 * The game over screen. Shows when the player dies.
 */
public class GameOverScreen extends RobotBoxingScreenAdapter implements Disposable {

    private final RobotBoxingGame game;
    private final UIBackground background;
    private final Font font;
    private final Robot robot;

    /**
     * Creates the game over screen.
     *
     * @param game the game instance
     */
    public GameOverScreen(final RobotBoxingGame game) {
        this.game = game;
        background = new UIBackground("game-over");
        font = new Font();
        robot = new Robot();
    }

    @Override
    public void actionCancel() {
        game.showMenu();
    }

    @Override
    public void update() {
        // One delta per frame keeps the background and robot animations in step.
        float delta = Gdx.graphics.getDeltaTime();
        background.update(delta);
        robot.update(delta);
    }

    @Override
    public void draw(final Batch batch) {
        background.draw(batch);
        robot.draw(batch);
        font.drawStringLeft(batch, 40f, 50f, "You are dead!");
    }

    @Override
    public void dispose() {
        // Releases the robot, font and background this screen created; the game instance is shared
        // and is not disposed here.
        robot.dispose();
        font.dispose();
        background.dispose();
    }

}
