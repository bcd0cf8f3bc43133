/*
 * Lets the player pick a mode: action one picks the 100-obstacle mode and action two the
 * one-minute mode, each with a sound and a punch; after a short delay the game starts in the last
 * choice, and cancel opens the controls screen.
 */
package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Disposable;

/**
 * The menu screen.
 */
public class MenuScreen extends RobotBoxingScreenAdapter implements Disposable {

    private final RobotBoxingGame game;
    private final UIBackground background;
    private final Sound select;
    private final Robot robot;
    private final Font font;
    /**
     * Null until chosen; once set, update() counts time down.
     */
    private Mode mode;
    private float time;

    /**
     * Creates the menu screen.
     *
     * @param game the game instance
     */
    public MenuScreen(final RobotBoxingGame game) {
        this.game = game;
        background = new UIBackground("menu");
        select = Gdx.audio.newSound(Gdx.files.internal("sounds/select.wav"));
        robot = new Robot();
        font = new Font();
    }

    @Override
    public void show() {
        mode = null;
        // Gives the sound and punch 0.16 s before the game starts; resetting both fields on show
        // makes each visit start fresh.
        time = 0.16f;
    }

    @Override
    public void actionCancel() {
        game.showControls();
    }

    @Override
    public void actionOne() {
        select.play();
        // A second press before the delay ends switches the mode without restarting the countdown.
        mode = Mode.LIMITED_OBSTACLES;
        robot.box(Direction.UP);
    }

    @Override
    public void actionTwo() {
        select.play();
        mode = Mode.LIMITED_TIME;
        robot.box(Direction.DOWN);
    }

    @Override
    public void update() {
        float delta = Gdx.graphics.getDeltaTime();
        background.update(delta);
        robot.update(delta);
        if (mode != null) {
            time -= delta;
            if (time <= 0f) {
                game.startGame(mode);
            }
        }
    }

    @Override
    public void draw(final Batch batch) {
        background.draw(batch);
        robot.draw(batch);
        // The lower label (y 35) matches action two, and the upper label (y 43) matches action
        // one.
        font.drawStringLeft(batch, 32f, 35f, "1 Minute");
        font.drawStringLeft(batch, 32f, 43f, "100 Things");
    }

    @Override
    public void dispose() {
        font.dispose();
        robot.dispose();
        select.dispose();
        background.dispose();
    }

}
