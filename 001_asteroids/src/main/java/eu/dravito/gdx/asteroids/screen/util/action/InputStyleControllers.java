/*
 * Group of label style controllers that passes one touch flag and each update call to every member
 * in insertion order.
 */
package eu.dravito.gdx.asteroids.screen.util.action;

import com.badlogic.gdx.utils.Array;

public class InputStyleControllers {

	private Array<InputStyleController> controllers;
	
	public InputStyleControllers() {
		controllers = new Array<InputStyleController>();
	}
	
	public void add(InputStyleController controller) {
		controllers.add(controller);
	}
	
	public boolean remove(InputStyleController controller) {
		// Matches by identity and returns false when the controller is not held; only the first
		// match is removed.
		return controllers.removeValue(controller, true);
	}
	
	public void setTouch(boolean touch) {
		for(InputStyleController controller:controllers) {
			controller.setTouch(touch);
		}
	}
	
	public void update() {
		for(InputStyleController controller:controllers) {
			controller.update();
		}
	}
	
}
