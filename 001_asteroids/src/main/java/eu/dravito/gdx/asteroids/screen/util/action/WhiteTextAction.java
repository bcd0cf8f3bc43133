/*
 * Sets a label's font colour to white on every frame, as a scene2d action that never finishes.
 */
package eu.dravito.gdx.asteroids.screen.util.action;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class WhiteTextAction extends Action {

	private Label label;

	@SuppressWarnings("exports")
	public WhiteTextAction(Label label) {
		this.label = label;
	}

	@Override
	public boolean act(float delta) {
		label.getStyle().fontColor = Color.WHITE;
		return false;
	}
}
