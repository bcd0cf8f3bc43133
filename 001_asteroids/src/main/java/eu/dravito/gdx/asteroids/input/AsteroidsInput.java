/*
 * Merges touch, keyboard and first-gamepad state into per-frame game actions: rotation, thrust,
 * shooting and menu navigation. The owner calls update() once per frame before querying. update
 * re-detects the controller, rebuilds the rotation and thrust sums from zero, and advances every
 * Tracker and MixedInput, whose isJustPressed answers the queries. Touch contributions are kept in
 * separate fields so queries passed touch=false ignore the screen. The screen's outer quarters
 * rotate, and its middle half thrusts in the lower part and shoots in the upper part.
 */
package eu.dravito.gdx.asteroids.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.mappings.Xbox360;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import eu.dravito.gdx.asteroids.Constants;

public class AsteroidsInput {

    private final Input input;
    private Controller controller;

    /**
     * Touch rotation is summed apart from rotation so getRotation(false) can leave it out;
     * positive values mean left.
     */
    private double touchRotation;
    private double rotation;

    private double touchThrusting;
    private double thrusting;

    private Tracker touchShooting = new Tracker();

    /**
     * The left bumper feeds both shooting and the left action below, and the right bumper feeds
     * both clear and right.
     */
    private MixedInput shooting = new MixedInput(this, Xbox360.BUTTON_LEFT_BUMPER, new int[]{Input.Keys.SPACE});

    private MixedInput play = new MixedInput(this, Xbox360.BUTTON_A, new int[]{Input.Keys.ENTER});
    private MixedInput back = new MixedInput(this, Xbox360.BUTTON_B, new int[]{Input.Keys.BACKSPACE});
    private MixedInput highScore = new MixedInput(this, Xbox360.BUTTON_X, new int[]{Input.Keys.TAB});
    private MixedInput clear = new MixedInput(this, Xbox360.BUTTON_RIGHT_BUMPER, new int[]{Input.Keys.FORWARD_DEL});
    private MixedInput exit = new MixedInput(this, Xbox360.BUTTON_BACK, new int[]{Input.Keys.ESCAPE});
    private MixedInput fullscreen = new MixedInput(this, Xbox360.BUTTON_START, new int[]{Input.Keys.F11});

    private Tracker touchLeft = new Tracker();
    private Tracker axisLeft = new Tracker();
    private MixedInput left = new MixedInput(this, Xbox360.BUTTON_LEFT_BUMPER, new int[]{Input.Keys.A, Input.Keys.LEFT});

    private Tracker touchRight = new Tracker();
    private Tracker axisRight = new Tracker();
    private MixedInput right = new MixedInput(this, Xbox360.BUTTON_RIGHT_BUMPER, new int[]{Input.Keys.D, Input.Keys.RIGHT});

    public AsteroidsInput(Input input) {
        this.input = input;
        // Detected here as well as in update() so controllerAvailable() answers before the first
        // frame.
        findController();
    }

    public boolean keyboardAvailable() {
        return input.isPeripheralAvailable(Input.Peripheral.HardwareKeyboard);
    }

    public boolean controllerAvailable() {
        return controller != null;
    }

    public Controller getController() {
        return controller;
    }

    public double getRotation(boolean touch) {
        // Example: two fingers in the left quarter give touchRotation 2, and holding A adds 1, so
        // touch mode returns 3.
        return touch ? touchRotation + rotation : rotation;
    }

    public boolean isRotatingLeft(boolean touch) {
        // 0.1 is a dead zone, so a faint stick tilt or cancelling inputs (LEFT and RIGHT together
        // sum to 0) do not rotate.
        return getRotation(touch) > 0.1;
    }

    public boolean isRotatingRight(boolean touch) {
        return getRotation(touch) < -0.1;
    }

    public double getThrust(boolean touch) {
        return touch ? touchThrusting + thrusting : thrusting;
    }

    public boolean isThrusting(boolean touch) {
        return getThrust(touch) > 0.1;
    }

    public boolean isShooting(boolean touch) {
        // && binds tighter than ||, so the touch flag gates only the touch tracker and the key or
        // button still counts.
        return touch && touchShooting.isJustPressed() || shooting.isJustPressed();
    }

    public boolean isPlay() {
        return play.isJustPressed();
    }

    public boolean isBack() {
        return back.isJustPressed();
    }

    public boolean isHighScore() {
        return highScore.isJustPressed();
    }

    public boolean isClear() {
        return clear.isJustPressed();
    }

    public boolean isFullscreen() {
        return fullscreen.isJustPressed();
    }

    public boolean isExit() {
        return exit.isJustPressed();
    }

    public boolean isSelect(boolean touch) {
        return isGoLeft(touch) || isGoRight(touch);
    }

    public boolean isGoLeft(boolean touch) {
        return touch && touchLeft.isJustPressed() || axisLeft.isJustPressed() || left.isJustPressed();
    }

    public boolean isGoRight(boolean touch) {
        return touch && touchRight.isJustPressed() || axisRight.isJustPressed() || right.isJustPressed();
    }

    public void update() {
        // The controller is refreshed first so the axis and button reads below use the current
        // one, or none.
        findController();
        updateRotation();
        updateThrusting();
        updateShooting();

        play.update();
        back.update();
        highScore.update();
        clear.update();
        fullscreen.update();
        exit.update();

        updateLeft();
        updateRight();
    }

    private void findController() {
        Array<Controller> controllers = Controllers.getControllers();
        // Only the first connected controller is used; null when none, which every controller read
        // checks through controllerAvailable().
        controller = controllers.size > 0 ? controllers.get(0) : null;
    }

    private void updateRotation() {
        // The sums start from zero each frame; without this, held inputs would keep adding up.
        resetRotation();
        updateTouchRotation();
        // The controller assigns rotation and the keyboard then adds to it, e.g. stick giving 0.6
        // plus A held gives 1.6.
        updateControllerRotation();
        updateKeyboardRotation();
    }

    private void resetRotation() {
        touchRotation = 0;
        rotation = 0;
    }

    private void updateTouchRotation() {
        for (int pointer = 0; pointer < Constants.MAX_TOUCHES; pointer++) {
            if (input.isTouched(pointer)) {
                int x = input.getX(pointer);
                // Uses the real window width: at 960 pixels, x < 240 adds left, x > 720 adds
                // right, and the middle adds nothing.
                if (x < Gdx.graphics.getWidth() * 0.25) {
                    touchRotation += 1;
                } else if (x > Gdx.graphics.getWidth() * 0.75) {
                    touchRotation -= 1;
                }
            }
        }
    }

    private void updateControllerRotation() {
        if (controllerAvailable() && Math.abs(controller.getAxis(Xbox360.AXIS_LEFT_X)) > 0.1f) {
            // Negated, so a negative stick X gives positive rotation, the sign isRotatingLeft
            // reads as left; inside the 0.1 dead zone rotation stays 0.
            rotation = -controller.getAxis(Xbox360.AXIS_LEFT_X);
        }

    }

    private void updateKeyboardRotation() {
        if (input.isKeyPressed(Input.Keys.LEFT) || input.isKeyPressed(Input.Keys.A)) rotation += 1;
        if (input.isKeyPressed(Input.Keys.RIGHT) || input.isKeyPressed(Input.Keys.D)) rotation -= 1;
    }

    private void updateThrusting() {
        resetThrusting();
        updateTouchThrusting();
        updateControllerThrusting();
        updateKeyboardThrusting();
    }

    private void resetThrusting() {
        touchThrusting = 0;
        thrusting = 0;
    }

    private void updateTouchThrusting() {
        for (int pointer = 0; pointer < Constants.MAX_TOUCHES; pointer++) {
            // One pointer in the lower middle is enough; the loop stops there and thrust is 1
            // however many fingers touch. libGDX measures y downward, so larger y is lower.
            if (input.isTouched(pointer) && isPointerOnCenter(pointer) && input.getY(pointer) > Gdx.graphics.getHeight() * 0.5) {
                touchThrusting = 1;
                return;
            }
        }
    }

    private void updateControllerThrusting() {
        if (controllerAvailable()) {
            // The combined trigger axis is -1 where the platform has none, so the right trigger
            // alone is used there.
            boolean defined = Xbox360.AXIS_BACK_TRIGGERS != -1;
            int axis = defined ? Xbox360.AXIS_BACK_TRIGGERS : Xbox360.AXIS_RIGHT_TRIGGER;

            float value = controller.getAxis(axis);
            if (defined) {
                value *= -1;
            } else {
                // Maps the single trigger's -1..1 to 0..1: at rest -1 gives 0, half pressed 0
                // gives 0.5, full 1 gives 1.
                value = (value + 1) / 2;
            }

            if (Math.abs(value) > 0.1) {
                // The clamp turns negative values, such as the other trigger on a combined axis,
                // into 0.
                thrusting = MathUtils.clamp(value, 0, 1);
            }
        }
    }

    private void updateKeyboardThrusting() {
        // A held UP or W overrides any partial trigger value with full thrust.
        if (input.isKeyPressed(Input.Keys.UP) || input.isKeyPressed(Input.Keys.W)) thrusting = 1;
    }

    private void updateShooting() {
        updateTouchShooting();
        shooting.update();
    }

    private void updateTouchShooting() {
        for (int pointer = 0; pointer < Constants.MAX_TOUCHES; pointer++) {
            if (input.isTouched(pointer) && isPointerOnCenter(pointer)) {
                // Each centered pointer reports to the tracker whether it is in the upper half;
                // setDownIfTouched then settles it once for the frame.
                touchShooting.touch(input.getY(pointer) < Gdx.graphics.getHeight() * 0.5);
            }
        }
        touchShooting.setDownIfTouched();
    }

    private void updateLeft() {
        updateTouchLeft();
        updateAxisLeft();
        left.update();
    }

    private void updateTouchLeft() {
        for (int pointer = 0; pointer < Constants.MAX_TOUCHES; pointer++) {
            if (input.isTouched(pointer)) {
                touchLeft.touch(input.getX(pointer) < Gdx.graphics.getWidth() * 0.5);
            }
        }
        touchLeft.setDownIfTouched();
    }

    private void updateAxisLeft() {
        if (controllerAvailable()) {
            // A stick X above 0.5 counts as a left step, a firmer push than the 0.1 rotation dead
            // zone.
            axisLeft.setDown(controller.getAxis(Xbox360.AXIS_LEFT_X) > 0.5);
        }
    }

    private void updateRight() {
        updateTouchRight();
        updateAxisRight();
        right.update();
    }

    private void updateTouchRight() {
        for (int pointer = 0; pointer < Constants.MAX_TOUCHES; pointer++) {
            if (input.isTouched(pointer)) {
                touchRight.touch(input.getX(pointer) > Gdx.graphics.getWidth() * 0.5);
            }
        }
        touchRight.setDownIfTouched();
    }

    private void updateAxisRight() {
        if (controllerAvailable()) {
            axisRight.setDown(controller.getAxis(Xbox360.AXIS_LEFT_X) < -0.5);
        }
    }

    private boolean isPointerOnCenter(int pointer) {
        int x = input.getX(pointer);
        // Bounds are inclusive: at 960 wide, x from 240 to 720 is center, so x = 240 does not
        // rotate.
        return x >= Gdx.graphics.getWidth() * 0.25 && x <= Gdx.graphics.getWidth() * 0.75;
    }

}
