/*
 * Drives the whole game with mocked input and graphics and checks what a player sees: which screen
 * each menu key and button opens, how the ship carousel sets the chosen type, how the tutorial
 * reacts to held keys, and what F2 and F11 do. The game advances frame by frame, and each test
 * checks screens and state after those frames.
 */
package eu.dravito.gdx.asteroids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static eu.dravito.gdx.test.TestGdx.field;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.Test;

import eu.dravito.gdx.asteroids.world.player.PlayerGraphics;
import eu.dravito.gdx.asteroids.world.player.PlayerType;

/**
 * The menus of AsteroidsGame as a player uses them.
 */
public class AsteroidsGameTest extends AsteroidsTestBase {

	@Test
	public void menuKeysOpenTheirScreensWithTheClick() throws Exception {
		frames(1);
		assertSame(game.getMenuScreen(), game.getScreen());
		press(Keys.ENTER);
		assertSame(game.getPlayScreen(), game.getScreen());
		// The screen is set back to the menu by hand between keys, so each key is tested from the
		// menu.
		game.setScreen(game.getMenuScreen());
		press(Keys.BACKSPACE);
		assertSame(game.getTutorialScreen(), game.getScreen());
		game.setScreen(game.getMenuScreen());
		press(Keys.D);
		assertSame(game.getSpaceshipSelectionScreen(), game.getScreen());
		game.setScreen(game.getMenuScreen());
		press(Keys.TAB);
		assertSame(game.getHighScoreScreen(), game.getScreen());
		// field() reads the private click sound, a mock here, to confirm that the menu played it.
		Sound click = field(game, "click");
		verify(click, atLeastOnce()).play();
	}

	@Test
	public void menuButtonsAnswerClicksAndExitQuits() throws Exception {
		click("High Scores!");
		assertSame(game.getHighScoreScreen(), game.getScreen());
		click("Back!");
		assertSame(game.getMenuScreen(), game.getScreen());
		Application app = Gdx.app;
		// The real application is swapped for a mock so exit() can be verified without quitting,
		// and it is restored in finally for the other tests.
		Gdx.app = mock(Application.class);
		try {
			press(Keys.ESCAPE);
			verify(Gdx.app).exit();
		} finally {
			Gdx.app = app;
		}
	}

	@Test
	public void selectionTurnsTheCarouselAndStoresTheMiddleShip() throws Exception {
		game.setScreen(game.getSpaceshipSelectionScreen());
		// One step right from the starting HARMONY must leave ARROW as the type stored when
		// Backspace returns to the menu.
		press(Keys.RIGHT);
		press(Keys.BACKSPACE);
		assertSame(game.getMenuScreen(), game.getScreen());
		assertSame(PlayerType.ARROW, game.getPlayerType());
		game.setScreen(game.getSpaceshipSelectionScreen());
		// After Left and A, the Play! button must both store INFINEON and open the play screen.
		press(Keys.LEFT);
		press(Keys.A);
		click("Play!");
		assertSame(game.getPlayScreen(), game.getScreen());
		assertSame(PlayerType.INFINEON, game.getPlayerType());
	}

	@Test
	public void tutorialLabelsTurnRedWhileTheirInputIsHeldAndTheShipThrusts() throws Exception {
		game.setScreen(game.getTutorialScreen());
		Stage stage = stage(game.getScreen());
		Label thrust = find(stage.getRoot(), Label.class, "THRUST: W / UP");
		Label left = find(stage.getRoot(), Label.class, "A\nLEFT");
		when(input.isKeyPressed(Keys.UP)).thenReturn(true);
		// Two frames with UP held turn the thrust label red, leave the A/LEFT label white and make
		// the tutorial ship's graphics thrust; one frame after release both revert.
		frames(2);
		assertEquals(Color.RED, thrust.getStyle().fontColor);
		assertEquals(Color.WHITE, left.getStyle().fontColor);
		PlayerGraphics graphics = field(field(game.getScreen(), "tutorialPlayer"), "graphics");
		assertTrue(graphics.isThrusting());
		when(input.isKeyPressed(Keys.UP)).thenReturn(false);
		frames(1);
		assertEquals(Color.WHITE, thrust.getStyle().fontColor);
		assertFalse(graphics.isThrusting());
		press(Keys.ENTER);
		assertSame(game.getPlayScreen(), game.getScreen());
	}

	@Test
	public void f2WritesAScreenshotAndF11TogglesFullscreen() {
		FileHandle folder = new FileHandle("screenshots");
		// The folder is deleted before and after, so the single file counted is this frame's
		// screenshot.
		folder.deleteDirectory();
		when(input.isKeyJustPressed(Keys.F2)).thenReturn(true);
		frames(1);
		when(input.isKeyJustPressed(Keys.F2)).thenReturn(false);
		assertEquals(1, folder.list().length);
		folder.deleteDirectory();

		Graphics graphics = Gdx.graphics;
		when(graphics.supportsDisplayModeChange()).thenReturn(true);
		// DisplayMode's constructor is protected, hence the empty anonymous subclass.
		when(graphics.getDesktopDisplayMode()).thenReturn(new Graphics.DisplayMode(1920, 1080, 60, 24) {
		});
		press(Keys.F11);
		verify(graphics).setDisplayMode(1920, 1080, true);
		when(graphics.isFullscreen()).thenReturn(true);
		press(Keys.F11);
		// Leaving fullscreen restores the window size saved on entering it, which here is the
		// world's width and height.
		verify(graphics).setDisplayMode(Constants.WIDTH, Constants.HEIGHT, false);
	}
}
