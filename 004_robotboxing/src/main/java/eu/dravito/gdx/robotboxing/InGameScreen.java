package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;

import java.util.Objects;

/**
 * The in game screen.
 */
public class InGameScreen extends RobotBoxingScreenAdapter implements Disposable {

    private final RobotBoxingGame game;
    private final Mover mover;
    private final Score score;
    private final Robot robot;
    private final Font font;
    private Mode mode;
    private Background background;
    private ObstacleList obstacles;
    private float time;
    private boolean done;
    private float cooldown;

    /**
     * Creates an in game screen. The game mode defaults to {@link Mode#LIMITED_OBSTACLES} and can be changed
     * with {@link #setMode(Mode)} before calling the screens {@code show()} method.
     *
     * @param game the game instance
     */
    public InGameScreen(final RobotBoxingGame game) {
        // Mover, score, robot and font live as long as the screen. The background and obstacles
        // are rebuilt in show and freed in hide, so dispose leaves them alone.
        this.game = game;
        mode = Mode.LIMITED_OBSTACLES;
        mover = new Mover();
        score = new Score();
        robot = new Robot();
        font = new Font();
    }

    /**
     * Sets the mode this game should be played in.
     *
     * @param mode the mode to play the game in
     */
    public void setMode(final Mode mode) {
        this.mode = Objects.requireNonNull(mode);
    }

    @Override
    public void show() {
        mover.reset();
        score.reset();
        robot.reset();
        background = new Background(MathUtils.randomBoolean() ? "forest" : "desert");
        // The obstacles share the mover, so every destroyed obstacle adds scroll distance for both
        // the list and the background.
        obstacles = mode.createObstacleList(mover);
        time = mode.getStartTime();
        done = false;
        // After the game ends, the screen waits 0.4 seconds before it switches.
        cooldown = 0.4f;
    }

    @Override
    public void hide() {
        obstacles.dispose();
        background.dispose();
    }

    @Override
    public void actionCancel() {
        game.showMenu();
    }

    @Override
    public void actionOne() {
        box(Direction.UP);
    }

    @Override
    public void actionTwo() {
        box(Direction.DOWN);
    }

    /**
     * Boxes at the current obstacle with the specified direction.
     *
     * @param direction the direction to box at
     */
    private void box(final Direction direction) {
        // Input is ignored once the game has ended and while the robot cannot box.
        if (!done && robot.canBox()) {
            boolean success = obstacles.box(direction);
            if (success) {
                score.increase();
                robot.box(direction);
            } else {
                robot.fail(direction);
            }
        }
    }

    @Override
    public void update() {
        calculateBackgroundTarget();
        float delta = Gdx.graphics.getDeltaTime();
        background.update(delta);
        obstacles.update(delta);
        robot.update(delta);
        // Time keeps running after done is set, so the value passed to challengeComplete includes
        // the cooldown.
        time = mode.updateTime(time, delta);
        if (!done) {
            checkConditions();
        } else {
            checkDone();
        }
    }

    /**
     * Calculates the target of the transition between the background textures.
     */
    private void calculateBackgroundTarget() {
        // This is a triangle wave over the score with period 200. It is 0 at score 0, 1 at 100 and
        // 0 again at 200. A score of 150 gives 1 - |1.5 - 1| = 0.5.
        float target = 1f - Math.abs((score.getScore() % 200) / 100f - 1f);
        background.setTarget(target);
    }

    /**
     * Checks conditions for whether this game should end.
     */
    private void checkConditions() {
        // Once set, done is never cleared until the next show.
        if (mode.isFinished(obstacles, time) || robot.isDead()) {
            done = true;
        }
    }

    /**
     * Leaves the in game screen once the cooldown after the end of the game has run out.
     */
    private void checkDone() {
        cooldown -= Gdx.graphics.getDeltaTime();
        if (cooldown <= 0f) {
            // Death takes priority over completing the challenge.
            if (robot.isDead()) {
                game.gameOver();
            } else {
                game.challengeComplete(mode, score.getScore(), time);
            }
        }
    }

    @Override
    public void move() {
        // The eased distance is applied to both the background and the obstacles, so they scroll
        // together.
        float delta = mover.tick(Gdx.graphics.getDeltaTime());
        background.move(delta);
        obstacles.move(delta);
    }

    @Override
    public void draw(final Batch batch) {
        background.draw(batch);
        obstacles.draw(batch);
        robot.draw(batch);
        score.draw(batch);
        // The time is drawn right-aligned in the lower right corner and truncated toward zero.
        font.drawIntRight(batch, 124f, 4f, (int) time);
    }

    @Override
    public void dispose() {
        font.dispose();
        robot.dispose();
        score.dispose();
    }

}
