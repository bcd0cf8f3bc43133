/*
 * Static final flags and tuning numbers shared across the game: debug switches, the touch-pointer
 * limit, the screen size, and scoring values. Because they are primitive compile-time constants,
 * code that reads them gets the values built in, so changing one needs a rebuild. The private
 * constructor prevents instances.
 */
package eu.dravito.gdx.asteroids;

public final class Constants {

    private Constants() {
        // final non-instanciable class
    }

    // global flags
    public static final boolean DEBUG = false;

    public static final boolean DEBUG_PHYSICS = false;
    public static final boolean DEBUG_INTERFACE = false;

    public static final boolean DEBUG_MINIMUM_SCREEN_SIZE = false;
    public static final boolean DEBUG_MINIMUM_SCREEN_SIZE_IS_FOR_MOBILE = false;

    public static final boolean MENU_HINTS = true;

    // screen
    public static final int MAX_TOUCHES = 20;

    public static final int WIDTH = 960;
    public static final int HEIGHT = 640;

    public static final int PICKUP_OFFSET = 128;

    // gameplay
    public static final int BULLET_SPEED = 300;
    public static final float TINT_COOLDOWN = 0.1f;

    public static final float SCORE_TIME = 0.01f;
    public static final int SCORE_ASTEROID = 1000;
    public static final int SCORE_PICKUP = 10000;

}
