/*
 * Starts the game on the libGDX GWT web backend, which calls this launcher for its configuration
 * and for a new game listener.
 */
package eu.dravito.gdx.robotboxing.client;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.gwt.GwtApplication;
import com.badlogic.gdx.backends.gwt.GwtApplicationConfiguration;

import eu.dravito.gdx.robotboxing.RobotBoxingGame;

/**
 * Launches the GWT application.
 */
public class HtmlLauncher extends GwtApplication {

	@Override
	public GwtApplicationConfiguration getConfig() {
		// Fixed canvas size in pixels: 512 wide, 384 high.
		return new GwtApplicationConfiguration(512, 384);
	}

	@Override
	public ApplicationListener getApplicationListener() {
		return new RobotBoxingGame();
	}
}
