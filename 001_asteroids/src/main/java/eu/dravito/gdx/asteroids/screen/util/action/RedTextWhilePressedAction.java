/*
 * Turns a label's font colour red on each frame a given key is held, as a scene2d action that
 * never finishes and never restores the colour.
 */
package eu.dravito.gdx.asteroids.screen.util.action;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class RedTextWhilePressedAction extends Action {

	private Label label;
	private int key;

	@SuppressWarnings("exports")
	public RedTextWhilePressedAction(Label label, int key) {
		this.label = label;
		this.key = key;
	}

	@Override
	public boolean act(float delta) {
		if (Gdx.input.isKeyPressed(key)) label.getStyle().fontColor = Color.RED;
		// Returning false keeps the action attached, so the key is polled again every frame.
		return false;
	}
}
