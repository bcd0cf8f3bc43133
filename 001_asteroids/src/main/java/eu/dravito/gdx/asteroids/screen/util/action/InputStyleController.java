/*
 * Colors a label red while a subclass's input condition holds and white otherwise, refreshed on
 * each update call.
 */
package eu.dravito.gdx.asteroids.screen.util.action;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import eu.dravito.gdx.asteroids.input.AsteroidsInput;

public abstract class InputStyleController {

	protected AsteroidsInput input;
	protected Label.LabelStyle style;
	
	private boolean touch;
	
	public InputStyleController(AsteroidsInput input, Label label) {
		touch = false;
		this.input = input;
		// Gives the label its own copy of the style so changing the font color does not touch
		// other labels sharing the original.
		this.style = new Label.LabelStyle(label.getStyle());
		label.setStyle(this.style);
	}
	
	public boolean isTouch() {
		return touch;
	}
	
	public void setTouch(boolean touch) {
		this.touch = touch;
	}
	
	public void update() {
		if(condition()) {
			style.fontColor = Color.RED;
		} else {
			style.fontColor = Color.WHITE;
		}
	}
	
	protected abstract boolean condition();

}
