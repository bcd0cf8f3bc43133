/*
 * Shows the final score after a game and asks for a name when the score earns a high-score slot.
 * It also offers play-again and menu actions. setScore must be called with the score before the
 * screen is shown; it ranks the score through the HighScoreScreen and either shows the name panel
 * with keyboard focus or removes it. While the panel is up, play and menu stay disabled and ENTER
 * or the A button confirm the name; okAction stores the score and enables them again. Each frame
 * advances the world and the base screen before reading input, and draw renders the world under
 * the widgets.
 */
package eu.dravito.gdx.asteroids.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import eu.dravito.gdx.asteroids.AsteroidsGame;
import eu.dravito.gdx.asteroids.screen.util.AsteroidsScreen;

public class GameOverScreen extends AsteroidsScreen {

    /**
     * Kept so okAction can re-rank and store the same score that setScore displayed.
     */
    private long value;

    private Label score;
    private Label information;

    private Container<Table> container;
    private Table panel;
    private TextField name;
    private TextButton ok;

    private TextButton play;
    private TextButton menu;

    public GameOverScreen(final AsteroidsGame game){
        super(game);

        fillTable();
    }

    private void fillTable(){
        // Rows use three 200-wide columns (keyboard hint, button, controller hint), and colspan(3)
        // spans all of them.
        table.add(createImage("interface/titles/game-over.png")).colspan(3).size(400, 60);

        table.row().padTop(10);
        table.add(createScoreLabel()).colspan(3).width(200);

        table.row().padTop(10);
        table.add(createInformationLabel()).colspan(3).width(200);

        table.row();
        table.add(createContainer()).colspan(3);

        table.row().padTop(10);
        table.add(createPlayKeyboardHint()).right().padRight(10).width(200);
        table.add(createPlayAgainButton()).width(200);
        table.add(createPlayControllerHint()).left().padLeft(10).width(200);

        table.row().padTop(10);
        table.add(createMenuKeyboardHint()).right().padRight(10).width(200);
        table.add(createMenuButton()).width(200);
        table.add(createMenuControllerHint()).left().padLeft(10).width(200);
    }

    private Label createScoreLabel(){
        return score = label();
    }

    private Label createInformationLabel(){
        return information = centered(label());
    }

    private Container<Table> createContainer(){
        // The container lets setScore and okAction swap the panel in and out; the panel field
        // keeps it for reuse after setActor(null).
        container = new Container<Table>(createPanel());
        return container;
    }

    private Table createPanel(){
        panel = createTable();
        panel.padTop(10);
        panel.add(label()).width(200).right().padRight(10);
        panel.add(label()).uniformX().right().padRight(10);
        panel.add(createNameField()).width(200);
        panel.add(createOkButton()).uniformX().left().padLeft(10);
        panel.add(createOkHint()).width(200).left().padLeft(10);
        return panel;
    }

    private TextField createNameField(){
        name = new TextField("", skin);
        name.setMessageText("<name>");
        name.addListener(new InputListener() {
            @Override
            public boolean keyTyped(InputEvent event, char character) {
                // Ok is enabled only for a non-blank trimmed name, so "   " keeps it disabled;
                // returning false does not mark the event handled.
                ok.setDisabled(getName().isEmpty());
                return false;
            }
        });
        return name;
    }

    private Label createOkHint(){
        StringBuilder text = new StringBuilder();

        // The hint is built once at construction, e.g. "ENTER - A BUTTON" when both devices are
        // present then.
        if(input.keyboardAvailable()){
            text.append("ENTER");
        }
        if(input.keyboardAvailable() && input.controllerAvailable()){
            text.append(" - ");
        }
        if(input.controllerAvailable()){
            text.append("A BUTTON");
        }

        return hint(text.toString());
    }

    private Label createPlayKeyboardHint(){
        if(input.keyboardAvailable()){
            return right(hint("ENTER"));
        }else{
            // The empty hint still fills the 200-wide cell, keeping the button in the middle
            // column.
            return right(hint());
        }
    }

    private Label createPlayControllerHint(){
        if(input.controllerAvailable()){
            return hint("A BUTTON");
        }else{
            return hint();
        }
    }

    private Label createMenuKeyboardHint(){
        if(input.keyboardAvailable()){
            return right(hint("BACKSPACE"));
        }else{
            return right(hint());
        }
    }

    private Label createMenuControllerHint(){
        if(input.controllerAvailable()){
            return hint("B BUTTON");
        }else{
            return hint();
        }
    }

    private Button createOkButton(){
        ok = new TextButton("Ok!", skin);
        // Starts disabled because the name field starts empty.
        ok.setDisabled(true);
        ok.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                okAction();
            }
        });
        return ok;
    }

    private TextButton createPlayAgainButton(){
        play = new TextButton("Play again!", skin);
        play.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                playAction();
            }
        });
        return play;
    }

    private TextButton createMenuButton(){
        menu = new TextButton("Menu!", skin);
        menu.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                menuAction();
            }
        });
        return menu;
    }

    private String getName(){
        return name.getText().trim();
    }

    public void setScore(long value){
        this.value = value;

        // %010d zero-pads to ten digits, e.g. 4200 shows as 0000004200.
        score.setText(String.format("Your score is: %010d", value));

        int index = game.getHighScoreScreen().getHighScoreIndex(value);
        boolean askingForName = index != -1;
        if(askingForName){
            // The 0-based index becomes a 1-based position, so index 0 reads "position 1".
            information.setText("You reached position "+(index+1)+" of the highscore table!\nPlease enter your name!");
            container.setActor(panel);
            // Focus goes to the field so typing enters the name without clicking first.
            stage.setKeyboardFocus(name);
        }else{
            information.setText("You did not reach a new high score.");
            container.setActor(null);
        }

        // Play and menu are blocked until a name is confirmed, so a qualifying score cannot be
        // left unrecorded through these buttons.
        play.setDisabled(askingForName);
        menu.setDisabled(askingForName);

        // Forces a layout pass, since the label text and the container's actor changed size.
        table.invalidate();
    }

    @Override
    public void update() {
        world.update();
        super.update();

        checkInput();
    }

    private void checkInput(){
        // With no panel, ENTER/A plays and BACKSPACE/B goes to the menu; with the panel up, only
        // ENTER/A acts, as name confirmation.
        if(container.getActor() == null){
            if(input.isPlay()){
                playAction();
            }
            if(input.isBack()){
                menuAction();
            }
        }else{
            if(input.isPlay()){
                okAction();
            }
        }
    }

    private void okAction(){
        // Keyboard and controller paths call this directly, so the disabled check is what blocks
        // an empty name there too.
        if(!ok.isDisabled()){
            game.playClick();
            container.setActor(null);
            play.setDisabled(false);
            menu.setDisabled(false);

            String name = getName();
            // The table has not changed since setScore, so this is the slot addScore will fill.
            // With 5000, 3000, 0 and value 4000 the text reads "2. NAME 0000004000!".
            int index = game.getHighScoreScreen().getHighScoreIndex(value);
            information.setText(String.format("%d. %s %010d!", index + 1, name, value));

            game.getHighScoreScreen().addScore(name, value);
        }
    }

    private void playAction(){
        // The disabled check covers both the click and the ENTER/A path from checkInput.
        if(!play.isDisabled()){
            game.playClick();
            game.setScreen(game.getPlayScreen());
        }
    }

    private void menuAction(){
        if(!menu.isDisabled()){
            game.playClick();
            game.setScreen(game.getMenuScreen());
        }
    }

    @Override
    public void draw() {
        world.draw(game.getBatch());
        super.draw();
    }

}
