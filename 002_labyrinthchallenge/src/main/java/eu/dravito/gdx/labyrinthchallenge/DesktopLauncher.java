/*
 * Starts the game in a 1600 by 900 desktop window.
 */
package eu.dravito.gdx.labyrinthchallenge;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Labyrinth Challenge";
		config.width = 1600;
		config.height = 900;

		// Constructing the application opens the window and runs the game, which receives the
		// desktop screenshot factory.
		new LwjglApplication(new LabyrinthGame(new DesktopScreenshotFactory()), config);
	}
}
