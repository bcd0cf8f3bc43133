/*
 * Keeps the top three scores in memory and in libGDX Preferences, shows them, and lets the player
 * clear them or return to the menu. The constructor builds the widgets, then loads, then writes
 * the labels. loadScores needs the clear button to exist because setEmpty disables it. Slots run
 * highest first, and a score of 0 with name "-" marks an empty slot, whose keys are removed
 * instead of stored. GameOverScreen ranks a new score with getHighScoreIndex and inserts it with
 * addScore, which saves and refreshes the labels at once.
 */
package eu.dravito.gdx.asteroids.screen;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import eu.dravito.gdx.asteroids.AsteroidsGame;
import eu.dravito.gdx.asteroids.screen.util.AsteroidsScreen;

public class HighScoreScreen extends AsteroidsScreen {

    private Preferences preferences;

    /**
     * Parallel arrays: index i is slot i+1, stored under the keys "high score (i+1) name" and
     * "high score (i+1) score".
     */
    private String[] names = new String[3];
    private long[] scores = new long[3];

    private Label[] nameLabels = new Label[3];
    private Label[] scoreLabels = new Label[3];

    private TextButton clear;

    public HighScoreScreen(final AsteroidsGame game){
        super(game);

        preferences = game.getPreferences();

        fillTable();
        loadScores();
        updateTable();
    }

    private void fillTable(){
        table.add(createImage("interface/titles/high-scores.png")).colspan(3).size(400, 60);

        table.row().padTop(20);
        table.add(createHighScoreTable()).colspan(3);

        table.row().padTop(20);
        table.add(createClearKeyboardHint()).right().padRight(10).width(200);
        table.add(createClearButton()).width(200);
        table.add(createClearControllerHint()).left().padLeft(10).width(200);

        table.row().padTop(10);
        table.add(createBackKeyboardHint()).right().padRight(10).width(200);
        table.add(createBackButton()).width(200);
        table.add(createBackControllerHint()).left().padLeft(10).width(200);
    }

    private Table createHighScoreTable(){
        Table table = createTable();

        for(int i=0;i<3;i++){
            table.add(label((i+1) +".")).padRight(10);
            table.add(nameLabels[i] = centered(label())).width(200).uniformX();
            table.add(scoreLabels[i] = label()).padLeft(10);
            // A row break goes between entries but not after the third.
            if(i<2)
                table.row().padTop(10);
        }

        return table;
    }

    private Label createClearKeyboardHint(){
        if(input.keyboardAvailable()){
            return right(hint("DELETE"));
        }else{
            return right(hint());
        }
    }

    private Label createClearControllerHint(){
        if(input.controllerAvailable()){
            return hint("RIGHT BUMPER");
        }else{
            return hint();
        }
    }

    private Label createBackKeyboardHint(){
        if(input.keyboardAvailable()){
            return right(hint("BACKSPACE"));
        }else{
            return right(hint());
        }
    }

    private Label createBackControllerHint(){
        if(input.controllerAvailable()){
            return hint("B BUTTON");
        }else{
            return hint();
        }
    }

    private TextButton createClearButton(){
        clear = new TextButton("Clear!", skin);
        clear.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clearAction();
            }
        });
        return clear;
    }

    private TextButton createBackButton(){
        TextButton back = new TextButton("Back!", skin);
        back.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                backAction();
            }
        });
        return back;
    }

    private void loadScores(){
        // Clear starts disabled and is enabled as soon as any slot holds a positive score.
        setEmpty(true);

        for(int i=0;i<3;i++){
            names[i] = preferences.getString("high score "+(i+1)+" name", "-");
            scores[i] = preferences.getLong("high score "+(i+1)+" score", 0);

            // Missing or non-positive stored scores become the empty marker, whatever name was
            // stored.
            if(scores[i] <= 0){
                names[i] = "-";
                scores[i] = 0;
            }

            if(scores[i] != 0){
                setEmpty(false);
            }
        }
    }

    private void clearScores(){
        for(int i=0;i<3;i++){
            names[i] = "-";
            scores[i] = 0;
            preferences.remove("high score "+(i+1)+" name");
            preferences.remove("high score "+(i+1)+" score");
        }
        // flush writes the removals to storage; until then they exist only in memory.
        preferences.flush();
        setEmpty(true);
    }

    private void saveScores(){
        for(int i=0;i<3;i++){
            // Zero slots are deleted rather than saved, so loading falls back to the defaults and
            // reads them as empty.
            if(scores[i] == 0){
                preferences.remove("high score "+(i+1)+" name");
                preferences.remove("high score "+(i+1)+" score");
            }else {
                preferences.putString("high score " + (i + 1) + " name", names[i]);
                preferences.putLong("high score " + (i + 1) + " score", scores[i]);
            }
        }
        preferences.flush();
    }

    private void updateTable(){
        for(int i=0;i<3;i++){
            nameLabels[i].setText(names[i]);

            if(scores[i] == 0){
                scoreLabels[i].setText("-");
            } else {
                scoreLabels[i].setText(String.format("%010d", scores[i]));
            }
        }
    }

    /**
     * Returns the first slot whose score is not higher, so ties rank ahead of the existing entry.
     * With 5000, 3000, 0, a score of 4000 gives 1 and 100 gives 2. With 5000, 3000, 1000, a score
     * of 500 gives -1. A score of 0 never makes the table, as 0 marks an empty slot.
     */
    public int getHighScoreIndex(long score){
        for(int i=0;i<3;i++){
            if(score > 0 && score >= scores[i]){
                return i;
            }
        }
        return -1;
    }

    public void addScore(String name, long score){
        int index = getHighScoreIndex(score);
        if(index == -1){
            return;
        }

        // Shifts entries down from slot 1 to the insert point, dropping the old third. Index 0
        // moves 1→2 and then 0→1; index 1 moves only 1→2; index 2 runs no step and overwrites slot
        // 2.
        for(int i=1;i>=index;i--){
            names[i+1] = names[i];
            scores[i+1] = scores[i];
        }

        names[index] = name;
        scores[index] = score;

        // The table now holds a positive score, so clearing becomes possible.
        setEmpty(false);

        // Saved before the labels refresh, so storage and display both show the inserted entry.
        saveScores();
        updateTable();
    }

    private void setEmpty(boolean empty){
        clear.setDisabled(empty);
    }

    @Override
    public void update() {
        world.update();
        super.update();

        checkInput();
    }

    private void checkInput(){
        // Both actions are checked in the same frame; clear runs first, then back.
        if(input.isClear()){
            clearAction();
        }
        if(input.isBack()){
            backAction();
        }
    }

    private void clearAction(){
        // The disabled check stops a clear when every slot is already empty.
        if(!clear.isDisabled()){
            game.playClick();
            clearScores();
            updateTable();
        }
    }

    private void backAction(){
        // Back has no disabled state and always returns to the menu.
        game.playClick();
        game.setScreen(game.getMenuScreen());
    }

    @Override
    public void draw() {
        world.draw(game.getBatch());
        super.draw();
    }

}
