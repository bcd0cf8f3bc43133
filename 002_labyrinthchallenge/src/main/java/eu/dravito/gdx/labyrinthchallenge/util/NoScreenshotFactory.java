package eu.dravito.gdx.labyrinthchallenge.util;

/**
 * A ScreenshotFactory whose calls do nothing, for when no capture is wanted.
 */
public class NoScreenshotFactory implements ScreenshotFactory {

	// Using this implementation this instance does nothing
	public void saveScreenshot() {}

	// Using this implementation this instance does nothing
	public void saveScreenshot(int x, int y, int w, int h) {}
}
