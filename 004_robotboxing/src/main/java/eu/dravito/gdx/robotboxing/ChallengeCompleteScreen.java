package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Disposable;

/**
 * The challenge complete screen. Shows when the player completes a challenge.
 */
public class ChallengeCompleteScreen extends RobotBoxingScreenAdapter implements Disposable {

    private final RobotBoxingGame game;
    private final UIBackground background;
    private final Robot robot;
    private final Font font;

    private boolean isScore;
    private int score;
    private float time;

    /**
     * Creates the challenge complete screen.
     *
     * @param game the game instance
     */
    public ChallengeCompleteScreen(final RobotBoxingGame game) {
        this.game = game;
        background = new UIBackground("challenge-complete");
        robot = new Robot();
        // Drawn at twice the native glyph size, so each 5 pixel cell draws 10 pixels tall.
        font = new Font(2);
    }

    /**
     * Sets the challenge score of the player. Call before displaying this screen.
     *
     * @param score the score to show to the player
     */
    public void setScore(final int score) {
        // setScore and setTime exclude each other. Each clears the other's value, so the call made
        // last decides which line draw shows.
        this.isScore = true;
        this.score = score;
        this.time = 0f;
    }

    /**
     * Sets the challenge time of the player. Call before displaying this screen.
     *
     * @param time the time to show to the player
     */
    public void setTime(final float time) {
        this.isScore = false;
        this.score = 0;
        this.time = time;
    }

    @Override
    public void actionCancel() {
        // Cancel is the only way off this screen.
        game.showMenu();
    }

    @Override
    public void update() {
        float delta = Gdx.graphics.getDeltaTime();
        background.update(delta);
        robot.update(delta);
    }

    @Override
    public void draw(final Batch batch) {
        background.draw(batch);
        robot.draw(batch);
        if (isScore) {
            font.drawStringLeft(batch, 40f, 50f, "SCORE: " + score);
        } else {
            // The time is truncated toward zero, so 73.9 seconds shows as 73.
            font.drawStringLeft(batch, 40f, 50f, "TIME: " + (int) time);
        }
    }

    @Override
    public void dispose() {
        font.dispose();
        robot.dispose();
        background.dispose();
    }

}
