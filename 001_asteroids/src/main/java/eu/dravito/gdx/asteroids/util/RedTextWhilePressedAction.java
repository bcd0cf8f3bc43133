package eu.dravito.gdx.asteroids.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A scene2d action that sets its label's style font color to red on any frame its key is held.
 */
public class RedTextWhilePressedAction extends Action {

    private Label label;
    private int key;

    public RedTextWhilePressedAction(Label label, int key) {
        this.label = label;
        this.key = key;
    }

    @Override
    public boolean act(float delta) {
        if (Gdx.input.isKeyPressed(key)) {
            label.getStyle().fontColor = Color.RED;
        }

        // Returning false means the action never completes, so it keeps being checked every frame.
        return false;
    }
}
