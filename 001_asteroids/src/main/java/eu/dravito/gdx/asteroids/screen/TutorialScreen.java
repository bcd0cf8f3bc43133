/*
 * Teaches the controls around a live TutorialPlayer. The layout stacks a title, a shoot label, a
 * center row with round arrows, rotate labels and the player, a thrust label and Play/Back
 * buttons. Each instruction label is built from the available inputs and handed, with the input,
 * to a matching style controller collected in controllers. Each frame advances the world and the
 * base update, blocks touch while a button is held, updates controllers and player, then polls
 * play/back. show resets the player to the current ship type, and hide and dispose pass through to
 * it.
 */
package eu.dravito.gdx.asteroids.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import eu.dravito.gdx.asteroids.AsteroidsGame;
import eu.dravito.gdx.asteroids.screen.util.AsteroidsScreen;
import eu.dravito.gdx.asteroids.screen.util.action.InputStyleControllers;
import eu.dravito.gdx.asteroids.screen.util.action.RotateLeftStyleController;
import eu.dravito.gdx.asteroids.screen.util.action.RotateRightStyleController;
import eu.dravito.gdx.asteroids.screen.util.action.ShootingStyleController;
import eu.dravito.gdx.asteroids.screen.util.action.ThrustingStyleController;
import eu.dravito.gdx.asteroids.world.player.TutorialPlayer;

public class TutorialScreen extends AsteroidsScreen {

    /* Input style controller */
    private InputStyleControllers controllers;

    /* Tutorial player */
    private TutorialPlayer tutorialPlayer;
    private Cell<TutorialPlayer> cell;

    /* Buttons */
    private TextButton play;
    private TextButton back;

    /**
     * The fields below are filled while fillTable runs, not where they are declared.
     */
    public TutorialScreen(AsteroidsGame game) {
        super(game);

        // controllers must exist before fillTable, because every instruction label creator adds
        // its style controller to it. In the other order those adds would hit a null field.
        controllers = new InputStyleControllers();
        fillTable();
    }

    /**
     * Creates and adds all components of this {@link AsteroidsScreen} to its table.
     */
    private void fillTable() {
        table.center();
        table.add(createImage("interface/titles/tutorial.png")).size(400, 60);
        table.row().padTop(10);
        table.add(createShootLabel());
        table.row().padTop(10);
        table.add(createCenterTable());
        table.row().padTop(10);
        table.add(createThrustLabel());
        table.row().padTop(10);
        table.add(createButtonTable());
    }

    private Table createCenterTable() {
        Table center = createTable();
        center.add(createLeftGroup()).right().padRight(10);
        // The player and its cell are created inside fillTable. Because of that, resize and show
        // depend on the constructor having already built the table.
        tutorialPlayer = new TutorialPlayer(input);
        cell = center.add(tutorialPlayer);
        center.add(createRightGroup()).left().padLeft(10);
        return center;
    }

    private VerticalGroup createLeftGroup() {
        VerticalGroup left = new VerticalGroup();
        left.addActor(createImage("interface/arrow_round_left.png"));
        left.addActor(createRotateLeftLabel());
        return left;
    }

    private VerticalGroup createRightGroup() {
        VerticalGroup right = new VerticalGroup();
        right.addActor(createImage("interface/arrow_round_right.png"));
        right.addActor(createRotateRightLabel());
        return right;
    }

    private Table createButtonTable() {
        Table buttons = createTable();
        buttons.add(createPlayHint()).right().padRight(10).width(200);
        buttons.add(createPlayButton()).right().padRight(5).width(145);
        buttons.add(createBackButton()).left().padLeft(5).width(145);
        buttons.add(createBackHint()).left().padLeft(10).width(200);
        return buttons;
    }

    private Label createShootLabel() {
        // The label text depends on which inputs exist. With a keyboard only, it reads "SHOOT:
        // SPACE". With neither input, it is just "SHOOT", since the colon is added only when a key
        // list follows.
        StringBuilder text = new StringBuilder("SHOOT");
        if (input.keyboardAvailable() || input.controllerAvailable())
            text.append(": ");
        if (input.keyboardAvailable())
            text.append("SPACE");
        if (input.keyboardAvailable() && input.controllerAvailable())
            text.append(" - ");
        if (input.controllerAvailable())
            text.append("LEFT BUMPER");
        Label label = label(text.toString());
        controllers.add(new ShootingStyleController(input, label));
        return label;
    }

    private Label createRotateLeftLabel() {
        StringBuilder text = new StringBuilder();
        // These labels sit under narrow arrows, so text goes on two lines. With both inputs the
        // lines are keys then stick. With a keyboard only, "A" and "LEFT" go on separate lines.
        // With neither, the label is empty.
        if (input.keyboardAvailable() && input.controllerAvailable())
            text.append("A / LEFT\nLEFT STICK");
        else if (input.keyboardAvailable())
            text.append("A\nLEFT");
        else if (input.controllerAvailable())
            text.append("LEFT STICK");
        Label label = centered(label(text.toString()));
        controllers.add(new RotateLeftStyleController(input, label));
        return label;
    }

    private Label createRotateRightLabel() {
        StringBuilder text = new StringBuilder();
        if (input.keyboardAvailable() && input.controllerAvailable())
            text.append("D / RIGHT\nLEFT STICK");
        else if (input.keyboardAvailable())
            text.append("D\nRIGHT");
        else if (input.controllerAvailable())
            text.append("LEFT STICK");
        Label label = centered(label(text.toString()));
        controllers.add(new RotateRightStyleController(input, label));
        return label;
    }

    /**
     * Thrust text follows the shoot pattern, e.g. "THRUST: W / UP - RIGHT THROTTLE" with both
     * inputs available.
     */
    private Label createThrustLabel() {
        StringBuilder text = new StringBuilder("THRUST");
        if (input.keyboardAvailable() || input.controllerAvailable())
            text.append(": ");
        if (input.keyboardAvailable())
            text.append("W / UP");
        if (input.keyboardAvailable() && input.controllerAvailable())
            text.append(" - ");
        if (input.controllerAvailable())
            text.append("RIGHT THROTTLE");
        Label label = label(text.toString());
        controllers.add(new ThrustingStyleController(input, label));
        return label;
    }

    private TextButton createPlayButton() {
        play = new TextButton("Play!", skin);
        play.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                playAction();
            }
        });
        return play;
    }

    private TextButton createBackButton() {
        back = new TextButton("Back!", skin);
        back.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                backAction();
            }
        });
        return back;
    }

    /**
     * The thresholds match the ship selection screen, but the scales differ. For example, a
     * 640×480 window gives scale 1 and an 80×80 cell, and a larger window gives 2 and 160.
     */
    @Override
    public void resize(int width, int height) {
        boolean small = width < 700 || height < 500;
        tutorialPlayer.setGraphicsScale(small ? 1f : 2f);
        cell.size(small ? 80 : 160);
        // The center table is invalidated so its layout picks up the new cell size.
        cell.getTable().invalidate();
        super.resize(width, height);
    }

    @Override
    public void show() {
        super.show();
        // Each visit restarts the demo with the ship type chosen most recently on the game.
        tutorialPlayer.reset(game.getPlayerType());
    }

    @Override
    public void update() {
        // Touch is gated before controllers and player update, so a held button blocks them in the
        // same frame.
        world.update();
        super.update();
        updateTouch();
        controllers.update();
        tutorialPlayer.update();
        checkInput();
    }

    /**
     * Enables touch input on the controllers and the {@link TutorialPlayer} only while neither <code>PLAY</code> nor
     * <code>BACK</code> is pressed.
     */
    private void updateTouch() {
        // While Play or Back is held, neither the controllers nor the tutorial player take touch,
        // so a button press isn't read as a control input.
        boolean touch = !play.isPressed() && !back.isPressed();
        controllers.setTouch(touch);
        tutorialPlayer.setTouch(touch);
    }

    /**
     * Checks the input, and executes any actions accordingly.
     */
    private void checkInput() {
        if (input.isPlay())
            playAction();
        if (input.isBack())
            backAction();
    }

    /**
     * Unlike the ship selection screen, this sets no player type. The round starts with whatever
     * type the game already holds.
     */
    private void playAction() {
        game.playClick();
        game.setScreen(game.getPlayScreen());
    }

    private void backAction() {
        game.playClick();
        game.setScreen(game.getMenuScreen());
    }

    @Override
    public void draw() {
        world.draw(game.getBatch());
        super.draw();
    }

    @Override
    public void hide() {
        // Only the tutorial player is hidden here; the style controllers are left as they are.
        tutorialPlayer.hide();
        super.hide();
    }

    @Override
    public void dispose() {
        tutorialPlayer.dispose();
        super.dispose();
    }

}
