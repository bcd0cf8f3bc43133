/*
 * Root game object that builds the shared background, sounds and stats, creates the menu, play and
 * win screens once, and starts on the menu. Screens reach each other and the shared objects
 * through the getters. Each frame clears to black, draws the background and then the active
 * screen. After that it handles F2 for a screenshot and F11 for fullscreen. The screenshot
 * strategy is injected, and the no-argument constructor falls back to NoScreenshotFactory.
 */
package eu.dravito.gdx.labyrinthchallenge;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;

import eu.dravito.gdx.labyrinthchallenge.screens.MenuScreen;
import eu.dravito.gdx.labyrinthchallenge.screens.PlayScreen;
import eu.dravito.gdx.labyrinthchallenge.screens.WinScreen;
import eu.dravito.gdx.labyrinthchallenge.util.Background;
import eu.dravito.gdx.labyrinthchallenge.util.NoScreenshotFactory;
import eu.dravito.gdx.labyrinthchallenge.util.ScreenshotFactory;
import eu.dravito.gdx.labyrinthchallenge.util.Sounds;
import eu.dravito.gdx.labyrinthchallenge.util.Stats;

public class LabyrinthGame extends Game {

	private final ScreenshotFactory factory;

	/**
	 * Window size saved just before entering fullscreen, so that leaving fullscreen can restore
	 * it.
	 */
	private int windowWidth;
	private int windowHeight;

	private Background background;
	private Sounds sounds;
	private Stats stats;

	private MenuScreen menu;
	private PlayScreen play;
	private WinScreen win;

	public LabyrinthGame() {
		this(new NoScreenshotFactory());
	}

	public LabyrinthGame(ScreenshotFactory factory) {
		this.factory = factory;
	}

	@Override
	public void create() {
		background = new Background();
		sounds = new Sounds();
		stats = new Stats();

		menu = new MenuScreen(this);
		play = new PlayScreen(this);
		win = new WinScreen(this);

		setScreen(menu);
	}

	public Sounds getSounds() {
		return sounds;
	}

	public Stats getStats() {
		return stats;
	}

	public MenuScreen getMenuScreen() {
		return menu;
	}

	public PlayScreen getPlayScreen() {
		return play;
	}

	public WinScreen getWinScreen() {
		return win;
	}

	@Override
	public void resize(int width, int height) {
		background.resize(width, height);
		super.resize(width, height);
	}

	@Override
	public void render() {
		clear();
		background.render();
		super.render();
		// Checked after the screen has drawn, so a screenshot holds the complete current frame.
		checkScreenshot();
		checkFullscreen();
	}

	private void clear() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	private void checkScreenshot() {
		if (Gdx.input.isKeyJustPressed(Keys.F2)) {
			factory.saveScreenshot();
		}
	}

	private void checkFullscreen() {
		// On platforms that cannot change display mode, F11 is ignored.
		if (Gdx.input.isKeyJustPressed(Keys.F11) && Gdx.graphics.supportsDisplayModeChange()) {
			toggleFullscreen();
		}
	}

	private void toggleFullscreen() {
		if (Gdx.graphics.isFullscreen()) {
			Gdx.graphics.setDisplayMode(windowWidth, windowHeight, false);
		} else {
			windowWidth = Gdx.graphics.getWidth();
			windowHeight = Gdx.graphics.getHeight();
			Graphics.DisplayMode displayMode = Gdx.graphics.getDesktopDisplayMode();
			Gdx.graphics.setDisplayMode(displayMode.width, displayMode.height, true);
		}
	}

	@Override
	public void dispose() {
		// super.dispose() hides the active screen first. Each screen and each shared resource is
		// then disposed here, because Game does not dispose screens itself.
		super.dispose();
		win.dispose();
		play.dispose();
		menu.dispose();
		sounds.dispose();
		background.dispose();
	}
}
