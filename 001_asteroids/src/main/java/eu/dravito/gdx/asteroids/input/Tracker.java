package eu.dravito.gdx.asteroids.input;

/**
 * Tracks one button's state and tells the frame in which it went down. Reports gathered with
 * touch() in a frame are committed by setDownIfTouched(); setDown() sets the state directly.
 */
public class Tracker {

    private boolean touched;
    private boolean down;
    private boolean justPressed;

    public void touch(boolean touched) {
        this.touched |= touched;
    }

    public void setDownIfTouched() {
        setDown(touched);
        touched = false;
    }

    public void setDown(boolean down) {
        justPressed = down && !this.down;
        this.down = down;
    }

    public boolean isJustPressed() {
        return justPressed;
    }

}
