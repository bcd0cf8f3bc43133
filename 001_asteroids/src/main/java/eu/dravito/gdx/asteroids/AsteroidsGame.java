/*
 * Builds the shared services once in create(), then runs each frame: it polls the input, clears to
 * black, loads the fitted viewport's camera into the batch and lets the current screen render
 * between batch.begin() and batch.end(). The screens are built after the batch, input, world and
 * preferences, so their constructors can already reach these through the getters. The menu is
 * shown first.
 */
package eu.dravito.gdx.asteroids;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import eu.dravito.gdx.asteroids.input.AsteroidsInput;
import eu.dravito.gdx.asteroids.screen.GameOverScreen;
import eu.dravito.gdx.asteroids.screen.HighScoreScreen;
import eu.dravito.gdx.asteroids.screen.MenuScreen;
import eu.dravito.gdx.asteroids.screen.PlayScreen;
import eu.dravito.gdx.asteroids.screen.SpaceshipSelectionScreen;
import eu.dravito.gdx.asteroids.screen.TutorialScreen;
import eu.dravito.gdx.asteroids.world.AsteroidsWorld;
import eu.dravito.gdx.asteroids.world.player.PlayerType;

/**
 * Owns what the screens share: the batch, the input, the world, the preferences and the chosen
 * ship. The current screen renders with the batch begun over the fitted 960x640 world.
 */
public class AsteroidsGame extends Game {

	private SpriteBatch batch;
	private Viewport viewport;
	private AsteroidsInput input;
	private AsteroidsWorld world;
	private Preferences preferences;
	private Sound click;
	private PlayerType playerType;

	/**
	 * The window size saved on entering fullscreen and restored on leaving it; zero until the
	 * first switch.
	 */
	private int windowWidth;
	private int windowHeight;

	private MenuScreen menu;
	private PlayScreen play;
	private TutorialScreen tutorial;
	private SpaceshipSelectionScreen spaceshipSelection;
	private HighScoreScreen highScore;
	private GameOverScreen gameOver;

	@Override
	public void create() {
		batch = new SpriteBatch();
		viewport = new FitViewport(Constants.WIDTH, Constants.HEIGHT);
		input = new AsteroidsInput(Gdx.input);
		world = new AsteroidsWorld();
		preferences = Gdx.app.getPreferences("asteroids");
		click = Gdx.audio.newSound(Gdx.files.internal("sounds/click.wav"));
		// The selection shows HARMONY in the middle at first.
		playerType = PlayerType.HARMONY;

		menu = new MenuScreen(this);
		play = new PlayScreen(this);
		tutorial = new TutorialScreen(this);
		spaceshipSelection = new SpaceshipSelectionScreen(this);
		highScore = new HighScoreScreen(this);
		gameOver = new GameOverScreen(this);

		setScreen(menu);
	}

	@Override
	public void resize(int width, int height) {
		// true centres the camera on the world; super.resize then passes the new size on to the
		// current screen.
		viewport.update(width, height, true);
		super.resize(width, height);
	}

	@Override
	public void render() {
		// Polled first, so the screen's render and the fullscreen check below both see this
		// frame's keys.
		input.update();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The viewport is applied and its matrix loaded before begin(), so a screen drawing with
		// getBatch() works in world units whatever the window size.
		viewport.apply();
		batch.setProjectionMatrix(viewport.getCamera().combined);
		batch.begin();
		super.render();
		batch.end();
		// The display mode changes only after end(), outside the batch; where display mode changes
		// are unsupported the fullscreen key does nothing.
		if (input.isFullscreen() && Gdx.graphics.supportsDisplayModeChange()) {
			toggleFullscreen();
		}
	}

	private void toggleFullscreen() {
		// Leaving fullscreen restores the size saved below; entering it first saves the current
		// window size, then takes the desktop's resolution, for example 1920x1080.
		if (Gdx.graphics.isFullscreen()) {
			Gdx.graphics.setDisplayMode(windowWidth, windowHeight, false);
		} else {
			windowWidth = Gdx.graphics.getWidth();
			windowHeight = Gdx.graphics.getHeight();
			Graphics.DisplayMode displayMode = Gdx.graphics.getDesktopDisplayMode();
			Gdx.graphics.setDisplayMode(displayMode.width, displayMode.height, true);
		}
	}

	public void playClick() {
		click.play();
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	public AsteroidsInput getAsteroidsInput() {
		return input;
	}

	public AsteroidsWorld getAsteroidsWorld() {
		return world;
	}

	public Preferences getPreferences() {
		return preferences;
	}

	public PlayerType getPlayerType() {
		return playerType;
	}

	public void setPlayerType(PlayerType playerType) {
		this.playerType = playerType;
	}

	public MenuScreen getMenuScreen() {
		return menu;
	}

	public PlayScreen getPlayScreen() {
		return play;
	}

	public TutorialScreen getTutorialScreen() {
		return tutorial;
	}

	public SpaceshipSelectionScreen getSpaceshipSelectionScreen() {
		return spaceshipSelection;
	}

	public HighScoreScreen getHighScoreScreen() {
		return highScore;
	}

	public GameOverScreen getGameOverScreen() {
		return gameOver;
	}

	@Override
	public void dispose() {
		// Game.dispose() hides the current screen; then every screen is disposed before the world,
		// sound and batch they use.
		super.dispose();
		gameOver.dispose();
		highScore.dispose();
		spaceshipSelection.dispose();
		tutorial.dispose();
		play.dispose();
		menu.dispose();
		world.dispose();
		click.dispose();
		batch.dispose();
	}
}
