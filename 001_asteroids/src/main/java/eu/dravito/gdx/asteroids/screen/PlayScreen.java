/*
 * Runs a round of play against the shared world. The constructor builds a top-aligned HUD row and
 * wires a GamePlayer and Pickups to the world and its asteroid field. show starts a fresh round.
 * update ramps the field multiplier with elapsed time, advances world, pickups and player,
 * switches to the game-over screen on death and refreshes the HUD. hide undoes what show started,
 * and draw layers the pickups and player between the world's background, middleground and
 * foreground.
 */
package eu.dravito.gdx.asteroids.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import eu.dravito.gdx.asteroids.AsteroidsGame;
import eu.dravito.gdx.asteroids.screen.util.AsteroidsScreen;
import eu.dravito.gdx.asteroids.world.asteroids.AsteroidField;
import eu.dravito.gdx.asteroids.world.pickups.Pickups;
import eu.dravito.gdx.asteroids.world.player.GamePlayer;

public class PlayScreen extends AsteroidsScreen {

    /* Elements */
    private AsteroidField field;
    private Pickups pickups;

    /* Player */
    private GamePlayer player;

    /* Labels */
    private Label bulletCount;
    private Label score;
    private Label fps;

    /* Multiplier */
    private float time;

    /**
     * The player is built with the type chosen at construction time; show passes the current type
     * again on every entry.
     */
    public PlayScreen(AsteroidsGame game) {
        super(game);

        fillTable();

        field = world.getAsteroidField();
        player = new GamePlayer(input, world, game.getPlayerType());
        pickups = new Pickups(world, player);
    }

    /**
     * Creates and adds all components of this {@link AsteroidsScreen} to its table.
     */
    private void fillTable() {
        // The HUD hugs the top edge. The score cell's expandX pushes it to the far right, while
        // the bullet icon and count stay at the left.
        table.align(Align.top);
        table.pad(10, 15, 10, 15);

        table.add(createBulletImage()).left();
        table.add(createBulletCount()).right();
        table.add(createScore()).expandX().right();
    }

    private Image createBulletImage() {
        return createImage("graphics/bullet.png");
    }

    private Label createBulletCount() {
        bulletCount = new Label("", skin);
        displayBulletCount(0);
        return bulletCount;
    }

    /**
     * Counts above 3 are collapsed, e.g. 2 shows " x 2" and 5 shows " x 3+".
     */
    private void displayBulletCount(int value) {
        if (value <= 3)
            bulletCount.setText(" x " + value);
        else
            bulletCount.setText(" x 3+");
    }

    private Label createScore() {
        score = new Label("", skin);
        displayScore(0);
        return score;
    }

    private void displayScore(long value) {
        // The score is zero-padded to ten digits, e.g. 1234 shows "SCORE: 0000001234".
        score.setText(String.format("SCORE: %010d", value));
    }

    private Label createFps() {
        fps = new Label("", skin);
        displayFps(0);
        return fps;
    }

    private void displayFps(int value) {
        if (fps != null)
            fps.setText(String.format("FPS: %2d", value));
    }

    @Override
    public void show() {
        super.show();

        // Each time the screen is shown, a fresh round starts with an empty field, restarted
        // pickups, the multiplier ramp from 0 s and the currently chosen player type.
        time = 0;
        field.clear();
        pickups.begin();
        player.show(game.getPlayerType());
    }

    @Override
    public void update() {
        // The multiplier is set before world.update so the field uses this frame's value.
        updateMultiplier();
        world.update();

        pickups.update();
        player.update();

        // The score is handed over before the switch so the game-over screen can show it. The HUD
        // below still updates for this last frame.
        if (!player.isAlive()) {
            game.getGameOverScreen().setScore(player.getScore());
            game.setScreen(game.getGameOverScreen());
        }

        displayBulletCount(player.getBulletCount());
        displayScore(player.getScore());
        displayFps(Gdx.graphics.getFramesPerSecond());
        super.update();
    }

    /**
     * Updates the elapsed time and corresponding multiplier.
     */
    private void updateMultiplier() {
        // The multiplier follows piecewise steps that meet at each boundary. It rises from 0.5 to
        // 0.75 over 0–5 s and holds until 15 s. It then rises to 1.0 by 30 s, holds until 45 s,
        // rises to 1.25 by 60 s and stays there. For example, t = 2.5 gives 0.5 + 2.5 × 0.05 =
        // 0.625, and t = 20 gives 0.75 + 5 × 0.25 / 15 ≈ 0.833.
        time += Gdx.graphics.getDeltaTime();
        if (time < 5f) {
            field.setMultiplier(0.5f + time * 0.25f / 5f);
        } else if (time < 15f) {
            field.setMultiplier(0.75f);
        } else if (time < 30f) {
            field.setMultiplier(0.75f + (time - 15f) * 0.25f / 15f);
        } else if (time < 45f) {
            field.setMultiplier(1f);
        } else if (time < 60f) {
            field.setMultiplier(1f + (time - 45f) * 0.25f / 15f);
        } else {
            field.setMultiplier(1.25f);
        }
    }

    @Override
    public void draw() {
        // Pickups sit between the world's background and middleground, and the player between
        // middleground and foreground.
        SpriteBatch batch = game.getBatch();
        world.drawBackground(batch);
        pickups.draw(batch);
        world.drawMiddleground(batch);
        player.draw(batch);
        world.drawForeground(batch);
        super.draw();
    }

    @Override
    public void hide() {
        // hide reverses show: the player and pickups stop and the field's multiplier is reset
        // before the base hide runs.
        player.hide();
        pickups.end();
        field.resetMultiplier();
        super.hide();
    }

    @Override
    public void dispose() {
        player.dispose();
        super.dispose();
    }

}
