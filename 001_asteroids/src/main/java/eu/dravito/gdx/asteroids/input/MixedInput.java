/*
 * Joins one gamepad button and a list of keys into one action, each source held in its own
 * Tracker. isJustPressed reports true if either tracker does. update() must run every frame.
 */
package eu.dravito.gdx.asteroids.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.IntArray;

public class MixedInput {

    private final AsteroidsInput input;

    private Tracker controller = new Tracker();
    private Tracker keyboard = new Tracker();

    private int button;
    private IntArray keys;

    public MixedInput(AsteroidsInput input, int button, int[] keys) {
        this.input = input;
        this.button = button;
        this.keys = new IntArray(keys);
    }

    public boolean isJustPressed() {
        return controller.isJustPressed() || keyboard.isJustPressed();
    }

    public void update() {
        updateController();
        updateKeyboard();
    }

    public void updateController() {
        if (input.controllerAvailable()) {
            // The button is read only while AsteroidsInput has a controller.
            controller.setDown(input.getController().getButton(button));
        }
    }

    public void updateKeyboard() {
        for (int key : keys.items) {
            // All listed keys report to one tracker, so A and LEFT act as a single input before
            // setDownIfTouched settles it.
            keyboard.touch(Gdx.input.isKeyPressed(key));
        }
        keyboard.setDownIfTouched();
    }

}
