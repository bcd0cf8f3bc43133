/*
 * Lets the player choose a ship. It lays out a title, a SpaceshipSelection widget stretched across
 * the row, and a controls table with rotate hints, arrows and Play/Back buttons. Each frame
 * advances the world and the base update, blocks widget touch while a button is held, updates the
 * widget, then polls play/back input. Both actions store the widget's current choice on the game
 * before switching, so leaving with Back also keeps the pick. resize shrinks the widget and its
 * row on small windows.
 */
package eu.dravito.gdx.asteroids.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import eu.dravito.gdx.asteroids.AsteroidsGame;
import eu.dravito.gdx.asteroids.screen.util.AsteroidsScreen;
import eu.dravito.gdx.asteroids.screen.util.SpaceshipSelection;

public class SpaceshipSelectionScreen extends AsteroidsScreen {

    private SpaceshipSelection selection;
    /**
     * This cell is kept so resize can change the selection row's height after layout.
     */
    private Cell<SpaceshipSelection> cell;

    private TextButton play;
    private TextButton back;

    public SpaceshipSelectionScreen(AsteroidsGame game) {
        super(game);
        fillTable();
    }

    /**
     * Creates and adds all components of this {@link AsteroidsScreen} to its table.
     */
    private void fillTable() {
        table.add(createImage("interface/titles/spaceship-selection.png")).size(400, 60);
        table.row().padTop(10);
        selection = new SpaceshipSelection(input);
        // expandX with fillX gives the widget the whole row width, and the raised max width stops
        // that stretch from being capped.
        cell = table.add(selection).expandX().fillX().maxWidth(Float.MAX_VALUE);
        table.row().padTop(10);
        table.add(createControlsTable());
    }

    private Table createControlsTable() {
        Table controls = createTable();
        // The columns are shared with the button row. Each arrow is 50 wide plus 100 of outer
        // padding, giving 150, the same as a 145-wide button plus its 5 of padding. The 100 pads
        // keep 200 between the arrows.
        controls.add(createRotateLeftHint()).right().padRight(10).width(200);
        Cell<?> arrow = controls.add(createLeftArrow());
        arrow.right().padRight(100).size(50, 25);
        arrow = controls.add(createRightArrow());
        arrow.left().padLeft(100).size(50, 25);
        controls.add(createRotateRightHint()).left().padLeft(10).width(200);
        controls.row().padTop(10);
        controls.add(createPlayHint()).right().padRight(10).width(200);
        controls.add(createPlayButton()).right().padRight(5).width(145);
        controls.add(createBackButton()).left().padLeft(5).width(145);
        controls.add(createBackHint()).left().padLeft(10).width(200);
        return controls;
    }

    /**
     * Hint texts are joined like the menu hints, e.g. "A / LEFT - LEFT BUMPER" when both inputs
     * are available. This one is right-aligned because it sits in the left column.
     */
    private Label createRotateLeftHint() {
        StringBuilder text = new StringBuilder();
        if (input.keyboardAvailable())
            text.append("A / LEFT");
        if (input.keyboardAvailable() && input.controllerAvailable())
            text.append(" - ");
        if (input.controllerAvailable())
            text.append("LEFT BUMPER");
        return right(hint(text.toString()));
    }

    private Label createRotateRightHint() {
        StringBuilder text = new StringBuilder();
        if (input.keyboardAvailable())
            text.append("D / RIGHT");
        if (input.keyboardAvailable() && input.controllerAvailable())
            text.append(" - ");
        if (input.controllerAvailable())
            text.append("RIGHT BUMPER");
        return hint(text.toString());
    }

    private Image createLeftArrow() {
        return createImage("interface/arrow_straight_left.png");
    }

    private Image createRightArrow() {
        return createImage("interface/arrow_straight_right.png");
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

    @Override
    public void resize(int width, int height) {
        // A window counts as small if either side is under the threshold. For example, 800×480 is
        // small because of its height, giving scale 0.5 and a row 80 high, while 1024×768 gets 1
        // and 160.
        boolean small = width < 700 || height < 500;
        selection.setGraphicsScale(small ? 0.5f : 1f);
        cell.height(small ? 80 : 160);
        // The cell height is changed before the base resize so the new height is in place when the
        // base resize runs.
        super.resize(width, height);
    }

    @Override
    public void update() {
        world.update();
        super.update();
        updateTouch();
        selection.update();
        // Input is checked after selection.update, so play/back store the choice as updated this
        // frame.
        checkInput();
    }

    /**
     * Enables touch input on the {@link SpaceshipSelection} only while neither <code>PLAY</code> nor <code>BACK</code>
     * is pressed.
     */
    private void updateTouch() {
        // While Play or Back is held, the selection widget gets no touch, so a button press isn't
        // also taken by the widget.
        boolean touch = !play.isPressed() && !back.isPressed();
        selection.setTouch(touch);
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

    private void playAction() {
        // The choice is saved even on Back, so the menu path into the game uses the last viewed
        // ship.
        game.setPlayerType(selection.getSelected());
        game.playClick();
        game.setScreen(game.getPlayScreen());
    }

    private void backAction() {
        game.setPlayerType(selection.getSelected());
        game.playClick();
        game.setScreen(game.getMenuScreen());
    }

    @Override
    public void draw() {
        world.draw(game.getBatch());
        super.draw();
    }

    @Override
    public void dispose() {
        // The widget owns resources of its own, so it is disposed before the base screen.
        selection.dispose();
        super.dispose();
    }

}
