/*
 * Highlights its label while the input reports shooting, passing along the touch flag kept by the
 * base controller.
 */
package eu.dravito.gdx.asteroids.screen.util.action;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import eu.dravito.gdx.asteroids.input.AsteroidsInput;

public class ShootingStyleController extends InputStyleController {
	public ShootingStyleController(AsteroidsInput input, Label label) {
		super(input, label);
	}

	@Override
	protected boolean condition() {
		return input.isShooting(isTouch());
	}
}
