package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.ApplicationListener;

/**
 * An application that shows one {@link RobotBoxingScreen} at a time.
 */
public abstract class RobotBoxingGameBase implements ApplicationListener {

	private RobotBoxingScreen screen;

	/**
	 * Hides the current screen, if any, and shows the new one.
	 *
	 * @param screen the screen to show
	 */
	public void setScreen(RobotBoxingScreen screen) {
		if (this.screen != null) {
			this.screen.hide();
		}
		this.screen = screen;
		if (screen != null) {
			screen.show();
		}
	}

	public RobotBoxingScreen getScreen() {
		return screen;
	}

	@Override
	public void pause() {
		if (screen != null) {
			screen.pause();
		}
	}

	@Override
	public void resume() {
		if (screen != null) {
			screen.resume();
		}
	}

	@Override
	public void dispose() {
		if (screen != null) {
			screen.hide();
		}
	}

}
