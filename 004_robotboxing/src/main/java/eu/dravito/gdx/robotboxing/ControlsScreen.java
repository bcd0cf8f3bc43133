/*
 * Shows a practice screen where each box action makes the robot punch that way and turns its label
 * from "Box Me!" to "Nice!", which stays until show() runs again; cancel goes back to the menu.
 */
package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Disposable;

/**
 * The controls screen. Displays the controls to the user.
 */
public class ControlsScreen extends RobotBoxingScreenAdapter implements Disposable {

    private final RobotBoxingGame game;
    private final UIBackground background;
    private final Font font;
    private final Robot robot;
    /**
     * Whether each direction has been tried since the screen was last shown.
     */
    private boolean up, down;

    /**
     * Creates the controls screen.
     *
     * @param game the game instance
     */
    public ControlsScreen(final RobotBoxingGame game) {
        this.game = game;
        background = new UIBackground("controls");
        font = new Font();
        robot = new Robot();
    }

    @Override
    public void show() {
        up = down = false;
    }

    @Override
    public void actionCancel() {
        game.showMenu();
    }

    @Override
    public void actionOne() {
        up = true;
        robot.box(Direction.UP);
    }

    @Override
    public void actionTwo() {
        down = true;
        robot.box(Direction.DOWN);
    }

    @Override
    public void update() {
        // Delta is read once so the background and robot advance by the same step.
        float delta = Gdx.graphics.getDeltaTime();
        background.update(delta);
        robot.update(delta);
    }

    @Override
    public void draw(final Batch batch) {
        background.draw(batch);
        robot.draw(batch);
        // The lower line at y 35 answers action two (down), and the upper line at y 43 answers
        // action one (up).
        font.drawStringLeft(batch, 32f, 35f, down ? "Nice!" : "Box Me!");
        font.drawStringLeft(batch, 32f, 43f, up ? "Nice!" : "Box Me!");
    }

    @Override
    public void dispose() {
        robot.dispose();
        font.dispose();
        background.dispose();
    }

}
