package eu.dravito.gdx.asteroids.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A scene2d action that sets its label's style font color to white on every frame.
 */
public class WhiteTextAction extends Action {

    private Label label;

    public WhiteTextAction(Label label) {
        this.label = label;
    }

    @Override
    public boolean act(float delta) {
        label.getStyle().fontColor = Color.WHITE;

        // Returning false keeps the action running, so the color is set again every frame.
        return false;
    }
}
