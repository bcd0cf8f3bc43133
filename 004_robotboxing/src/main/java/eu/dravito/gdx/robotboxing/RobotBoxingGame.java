/*
 * Runs the game shell: it builds a fixed 128 by 96 world view, the sprite batch, looping music and
 * one instance of each screen, then routes keyboard and touch input to whichever screen is
 * current. Screens ask for a change through methods such as startGame or gameOver, which only
 * record nextScreen. render applies that request after the current screen has updated, moved and
 * drawn, so a switch never happens partway through a frame. Music plays on every screen except the
 * in-game one.
 */
package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class RobotBoxingGame extends RobotBoxingGameBase {

	public static final int WIDTH = 128;
	public static final int HEIGHT = 96;

	private Viewport viewport;
	private Camera camera;
	private SpriteBatch batch;

	private Music music;

	private MenuScreen menu;
	private ControlsScreen controls;
	private InGameScreen inGame;
	private GameOverScreen gameOver;
	private ChallengeCompleteScreen challengeComplete;
	private RobotBoxingScreen nextScreen;

	@Override
	public void create() {
		viewport = new FitViewport(WIDTH, HEIGHT);
		camera = viewport.getCamera();
		// Centering the camera on half the world size makes the visible area span 0 to 128 by 0 to
		// 96, so screens draw with their bottom-left corner at 0,0.
		camera.position.x = (float) WIDTH / 2;
		camera.position.y = (float) HEIGHT / 2;

		batch = new SpriteBatch();

		music = Gdx.audio.newMusic(Gdx.files.internal("music/main.wav"));
		music.setLooping(true);
		menu = new MenuScreen(this);
		controls = new ControlsScreen(this);
		inGame = new InGameScreen(this);
		gameOver = new GameOverScreen(this);
		challengeComplete = new ChallengeCompleteScreen(this);

		music.play();
		setScreen(menu);
		Gdx.input.setInputProcessor(new RobotBoxingInputProcessor());
	}

	public void showControls() {
		if (!music.isPlaying()) {
			music.play();
		}
		nextScreen = controls;
	}

	/**
	 * Music stops here so the round plays silent. The mode is set before the screen is queued, so
	 * it is in place when the screen is shown.
	 */
	public void startGame(Mode mode) {
		if (music.isPlaying()) {
			music.stop();
		}
		inGame.setMode(mode);
		nextScreen = inGame;
	}

	public void gameOver() {
		if (!music.isPlaying()) {
			music.play();
		}
		nextScreen = gameOver;
	}

	/**
	 * Only one of score or time is passed on: a LIMITED_TIME round reports its score, and any
	 * other mode reports its time.
	 */
	public void challengeComplete(Mode mode, int score, float time) {
		if (!music.isPlaying()) {
			music.play();
		}
		if (mode == Mode.LIMITED_TIME) {
			challengeComplete.setScore(score);
		} else {
			challengeComplete.setTime(time);
		}
		nextScreen = challengeComplete;
	}

	public void showMenu() {
		if (!music.isPlaying()) {
			music.play();
		}
		nextScreen = menu;
	}

	private class RobotBoxingInputProcessor extends InputAdapter {

		@Override
		public boolean keyDown(int keycode) {
			switch (keycode) {
				case Input.Keys.LEFT:
				case Input.Keys.A:
					actionOne();
					return true;
				case Input.Keys.RIGHT:
				case Input.Keys.S:
					actionTwo();
					return true;
				case Input.Keys.ESCAPE:
					actionCancel();
					return true;
				default:
					return false;
			}
		}

		// Top strip cancels, left half is action one, right half is action two.
		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			// Thresholds use the window's pixel size, not world units, and touch y counts down
			// from the top. On a 600 pixel tall window, a touch above y = 60 cancels. Returning
			// true marks every touch as handled.
			if (screenY < Gdx.graphics.getHeight() * 0.1f) {
				actionCancel();
			} else if (screenX < Gdx.graphics.getWidth() * 0.5f) {
				actionOne();
			} else {
				actionTwo();
			}
			return true;
		}

	}

	private void actionCancel() {
		RobotBoxingScreen screen = getScreen();
		if (screen != null) {
			screen.actionCancel();
		}
	}

	private void actionOne() {
		RobotBoxingScreen screen = getScreen();
		if (screen != null) {
			screen.actionOne();
		}
	}

	private void actionTwo() {
		RobotBoxingScreen screen = getScreen();
		if (screen != null) {
			screen.actionTwo();
		}
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height);
		// After the viewport recomputes the camera, the batch takes its new matrices so drawing
		// stays in world units at any window size.
		batch.setProjectionMatrix(camera.projection);
		batch.setTransformMatrix(camera.view);
	}

	@Override
	public void render() {
		RobotBoxingScreen screen = getScreen();
		if (screen != null) {
			screen.update();
			screen.move();
			draw(screen);
		}
		// The switch waits until drawing is finished, and nextScreen is cleared so each request is
		// applied once.
		if (nextScreen != null) {
			setScreen(nextScreen);
			nextScreen = null;
		}
	}

	private void draw(RobotBoxingScreen screen) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		screen.draw(batch);
		batch.end();
	}

	@Override
	public void dispose() {
		super.dispose();
		gameOver.dispose();
		inGame.dispose();
		menu.dispose();
		controls.dispose();
		challengeComplete.dispose();
		music.dispose();
		batch.dispose();
	}

}
