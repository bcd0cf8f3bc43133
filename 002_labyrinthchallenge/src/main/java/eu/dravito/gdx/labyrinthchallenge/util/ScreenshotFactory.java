package eu.dravito.gdx.labyrinthchallenge.util;

/**
 * Allows lower level access to the screen. It could be used to save a screenshot.
 */
public interface ScreenshotFactory {
	/**
	 * The four-argument form covers the region at x, y with width w and height h.
	 */
	void saveScreenshot();
	void saveScreenshot(int x, int y, int w, int h);
}
