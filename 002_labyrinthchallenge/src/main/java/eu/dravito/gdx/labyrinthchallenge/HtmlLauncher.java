/*
 * Browser entry point that starts the game on an 800 by 450 canvas, using the no-argument
 * LabyrinthGame constructor and so the NoScreenshotFactory.
 */
package eu.dravito.gdx.labyrinthchallenge;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.gwt.GwtApplication;
import com.badlogic.gdx.backends.gwt.GwtApplicationConfiguration;

public class HtmlLauncher extends GwtApplication {

	@Override
	public GwtApplicationConfiguration getConfig() {
		return new GwtApplicationConfiguration(800, 450);
	}

	@Override
	public ApplicationListener getApplicationListener() {
		return new LabyrinthGame();
	}
}
