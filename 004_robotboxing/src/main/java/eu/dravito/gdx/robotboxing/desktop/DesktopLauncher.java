/*
 * Launches the game in a desktop LWJGL window scaled to four times the game's base resolution.
 */
package eu.dravito.gdx.robotboxing.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import eu.dravito.gdx.robotboxing.RobotBoxingGame;

public class DesktopLauncher {
	public static void main (String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Robot Boxing";
		// Scaling width and height by the same factor keeps the game's aspect ratio.
		config.width = RobotBoxingGame.WIDTH * 4;
		config.height = RobotBoxingGame.HEIGHT * 4;
		new LwjglApplication(new RobotBoxingGame(), config);
	}
}
