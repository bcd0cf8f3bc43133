/*
 * Polls the keyboard and the first connected game controller, then stores combined steering,
 * thrust and shoot state for the getters to read. processInput must run before the getters give
 * current values. Each call resets all three values, so nothing carries over between frames, and
 * keys add to or override controller input.
 */
package eu.dravito.gdx.asteroids.world.player;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.mappings.Xbox360;
import com.badlogic.gdx.utils.Array;

public class PlayerInputProcessor {

	private Input input;
	private Controller controller;

	private double rotation;
	private boolean thrusting;
	private boolean shooting;

	/**
	 * @return rotation amount; positive values correspond to steering left
	 */
	public double getRotation() {
		return rotation;
	}

	/**
	 * @return thrusting status
	 */
	public boolean isThrusting() {
		return thrusting;
	}

	/**
	 * @return shooting status
	 */
	public boolean isShooting() {
		return shooting;
	}

	/**
	 * Processes user input from the keyboard and the first connected controller.
	 */
	public void processInput(Input input) {
		this.input = input;
		getController();
		processRotation();
		processThrusting();
		processShooting();
	}

	private void getController() {
		Array<Controller> controllers = Controllers.getControllers();
		// The controller is looked up again on each call, so one connected or removed is noticed
		// on the next call; with none, only keys count.
		controller = (controllers.size > 0) ? controllers.get(0) : null;
	}

	private void processRotation() {
		rotation = 0;
		// Stick deflections of 0.1 or less count as zero; the axis is negated to match the
		// getter's rule that positive steers left.
		if (controller != null && Math.abs(controller.getAxis(Xbox360.AXIS_LEFT_X)) > 0.1f) {
			rotation = -controller.getAxis(Xbox360.AXIS_LEFT_X);
		}
		// Keys add to the stick value, so the stick at 0.5 left plus the left key gives 1.5, while
		// left and right keys together cancel out.
		if (input.isKeyPressed(Keys.LEFT) || input.isKeyPressed(Keys.A)) {
			rotation += 1;
		}
		if (input.isKeyPressed(Keys.RIGHT) || input.isKeyPressed(Keys.D)) {
			rotation -= 1;
		}
	}

	private void processThrusting() {
		thrusting = false;
		if (controller != null) {
			thrusting = controller.getButton(Xbox360.BUTTON_A);
		}
		if (input.isKeyPressed(Keys.UP) || input.isKeyPressed(Keys.DOWN)
				|| input.isKeyPressed(Keys.W) || input.isKeyPressed(Keys.S)) {
			thrusting = true;
		}
	}

	private void processShooting() {
		shooting = false;
		if (controller != null) {
			shooting = controller.getButton(Xbox360.BUTTON_RIGHT_BUMPER);
		}
		if (input.isKeyPressed(Keys.SPACE)) {
			shooting = true;
		}
	}
}
