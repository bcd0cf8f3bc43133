/*
 * Builds the main menu and turns button clicks or input shortcuts into screen changes. The
 * constructor builds the layout once: a title image over four-column rows, each with a keyboard
 * hint, a button and a controller hint. Clicks and polled shortcuts both call the same action
 * methods. Each action plays a click and hands the game another screen, except exit, which ends
 * the application. Each frame advances the shared world before the base update, and the world is
 * drawn before the base draw.
 */
package eu.dravito.gdx.asteroids.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import eu.dravito.gdx.asteroids.AsteroidsGame;
import eu.dravito.gdx.asteroids.screen.util.AsteroidsScreen;

public class MenuScreen extends AsteroidsScreen {

    public MenuScreen(AsteroidsGame game) {
        super(game);
        fillTable();
    }

    /**
     * Creates and adds all components of this {@link AsteroidsScreen} to its table.
     */
    private void fillTable() {
        // The title spans all four columns, so the rows below it line up under one grid of hint,
        // button, button and hint columns.
        table.add(createImage("interface/titles/menu.png")).colspan(4).size(400, 60);

        table.row().padTop(15);
        // The two buttons here are each 145 wide with 5 of inner padding, so together they take
        // 150 + 150 = 300. That matches the 300-wide two-column buttons in the rows below.
        table.add(createPlayHint()).right().padRight(10).width(200);
        table.add(createPlayButton()).right().padRight(5).width(145);
        table.add(createTutorialButton()).left().padLeft(5).width(145);
        table.add(createTutorialHint()).left().padLeft(10).width(200);
        table.row().padTop(10);
        table.add(createSelectKeyboardHint()).right().padRight(10).width(200);
        table.add(createSelectButton()).colspan(2).width(300);
        table.add(createSelectControllerHint()).left().padLeft(10).width(200);
        table.row().padTop(10);
        table.add(createHighScoreKeyboardHint()).right().padRight(10).width(200);
        table.add(createHighScoreButton()).colspan(2).width(300);
        table.add(createHighScoreControllerHint()).left().padLeft(10).width(200);
        table.row().padTop(15);
        table.add(createExitKeyboardHint()).right().padRight(10).width(200);
        table.add(createExitButton()).colspan(2).width(300);
        table.add(createExitControllerHint()).left().padLeft(10).width(200);
    }

    /**
     * Joins whichever input kinds are available with " - ". With both, the text is "BACKSPACE - B
     * BUTTON"; with neither, it is an empty hint. It stays left-aligned because it sits in the
     * right-hand column.
     */
    private Label createTutorialHint() {
        StringBuilder text = new StringBuilder();
        if (input.keyboardAvailable())
            text.append("BACKSPACE");
        if (input.keyboardAvailable() && input.controllerAvailable())
            text.append(" - ");
        if (input.controllerAvailable())
            text.append("B BUTTON");
        return hint(text.toString());
    }

    /**
     * Keyboard hints sit in the left column and are right-aligned toward the button. Without a
     * keyboard an empty hint is still returned, so the row keeps its four cells.
     */
    private Label createSelectKeyboardHint() {
        if (input.keyboardAvailable())
            return right(hint("A / D / LEFT / RIGHT"));
        else
            return right(hint());
    }

    /**
     * Controller hints fill the right-hand column and keep the default alignment, which sits
     * against the button because of the cell's left alignment.
     */
    private Label createSelectControllerHint() {
        if (input.controllerAvailable())
            return hint("LEFT STICK / BUMPERS");
        else
            return hint();
    }

    private Label createHighScoreKeyboardHint() {
        if (input.keyboardAvailable())
            return right(hint("TAB"));
        else
            return right(hint());
    }

    private Label createHighScoreControllerHint() {
        if (input.controllerAvailable())
            return hint("X BUTTON");
        else
            return hint();
    }

    private Label createExitKeyboardHint() {
        if (input.keyboardAvailable())
            return right(hint("ESCAPE"));
        else
            return right(hint());
    }

    private Label createExitControllerHint() {
        if (input.controllerAvailable())
            return hint("BACK BUTTON");
        else
            return hint();
    }

    /**
     * Every button wires its click to the same action method its input shortcut uses, so mouse or
     * touch and keys behave identically.
     */
    private TextButton createPlayButton() {
        TextButton play = new TextButton("Play!", skin);
        play.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                playAction();
            }
        });
        return play;
    }

    private TextButton createTutorialButton() {
        TextButton tutorial = new TextButton("Tutorial!", skin);
        tutorial.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                tutorialAction();
            }
        });
        return tutorial;
    }

    private TextButton createSelectButton() {
        TextButton select = new TextButton("Select Your Ship!", skin);
        select.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                selectAction();
            }
        });
        return select;
    }

    private TextButton createHighScoreButton() {
        TextButton highScore = new TextButton("High Scores!", skin);
        highScore.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                highScoreAction();
            }
        });
        return highScore;
    }

    private TextButton createExitButton() {
        TextButton exit = new TextButton("Exit!", skin);
        exit.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                exitAction();
            }
        });
        return exit;
    }

    /**
     * The order is world first, then the base update, then the input checks, so a screen switch
     * triggered here happens after this frame's updates have run.
     */
    @Override
    public void update() {
        world.update();
        super.update();
        checkInput();
    }

    /**
     * Checks the input, and executes any action accordingly.
     */
    private void checkInput() {
        // The checks are independent rather than else-if. If several inputs fire in one frame,
        // each action runs in turn and the last setScreen call wins. The back input opens the
        // tutorial, matching the BACKSPACE / B BUTTON tutorial hint.
        if (input.isPlay())
            playAction();
        if (input.isBack())
            tutorialAction();
        if (input.isSelect(false))
            selectAction();
        if (input.isHighScore())
            highScoreAction();
        if (input.isExit())
            exitAction();
    }

    private void playAction() {
        game.playClick();
        game.setScreen(game.getPlayScreen());
    }

    private void tutorialAction() {
        game.playClick();
        game.setScreen(game.getTutorialScreen());
    }

    private void selectAction() {
        game.playClick();
        game.setScreen(game.getSpaceshipSelectionScreen());
    }

    private void highScoreAction() {
        game.playClick();
        game.setScreen(game.getHighScoreScreen());
    }

    /**
     * Unlike the other actions, this one plays no click before leaving.
     */
    private void exitAction() {
        Gdx.app.exit();
    }

    @Override
    public void draw() {
        // The world is drawn first so the base draw comes after it in the same frame.
        world.draw(game.getBatch());
        super.draw();
    }

}
