package eu.dravito.gdx.labyrinthchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static eu.dravito.gdx.test.TestGdx.field;
import static eu.dravito.gdx.test.TestGdx.set;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;

import org.junit.Before;
import org.junit.Test;

import eu.dravito.gdx.labyrinthchallenge.items.Treasure;
import eu.dravito.gdx.labyrinthchallenge.labyrinth.Labyrinth;
import eu.dravito.gdx.labyrinthchallenge.player.Player;
import eu.dravito.gdx.test.TestGdx;

public class LabyrinthGameTest {

	private Input input;
	private LabyrinthGame game;

	@Before
	public void setUp() {
		input = TestGdx.setUp(1600, 900);
		game = new LabyrinthGame(new DesktopScreenshotFactory());
		game.create();
		game.resize(1600, 900);
	}

	private void press(int key) {
		when(input.isKeyJustPressed(key)).thenReturn(true);
		game.render();
		reset(input);
	}

	@Test
	public void startsOnTheMenu() {
		game.render();
		assertSame(game.getMenuScreen(), game.getScreen());
	}

	@Test
	public void spaceOnTheMenuResetsTheStatsAndStartsLevelOne() throws Exception {
		game.getStats().startLevel();
		game.getStats().startLevel();
		press(Keys.SPACE);
		assertSame(game.getPlayScreen(), game.getScreen());
		assertEquals(1, game.getStats().getDifficulty());
		assertEquals(5, ((Labyrinth) field(game.getPlayScreen(), "labyrinth")).getSize());
		game.render();
		press(Keys.ESCAPE);
		assertSame(game.getMenuScreen(), game.getScreen());
	}

	@Test
	public void reachingTheTreasureShowsTheWinScreenAndSpaceStartsTheNextLevel() throws Exception {
		press(Keys.SPACE);
		Labyrinth labyrinth = (Labyrinth) field(game.getPlayScreen(), "labyrinth");
		for (int x = 0; x < labyrinth.getSize(); x++) {
			for (int y = 0; y < labyrinth.getSize(); y++) {
				for (int z = 0; z < labyrinth.getHeight(); z++) {
					if (labyrinth.getItem(x, y, z) instanceof Treasure) {
						labyrinth.setLevel(z);
						set(game.getPlayScreen(), "player", new Player(labyrinth, x, y));
					}
				}
			}
		}
		game.render();
		assertSame(game.getWinScreen(), game.getScreen());
		game.render();
		press(Keys.SPACE);
		assertSame(game.getPlayScreen(), game.getScreen());
		assertEquals(2, game.getStats().getDifficulty());
		assertEquals(7, ((Labyrinth) field(game.getPlayScreen(), "labyrinth")).getSize());
	}

	@Test
	public void escapeOnTheWinScreenReturnsToTheMenu() {
		game.setScreen(game.getWinScreen());
		press(Keys.ESCAPE);
		assertSame(game.getMenuScreen(), game.getScreen());
	}

	@Test
	public void f2WritesAScreenshot() {
		FileHandle folder = new FileHandle("screenshots");
		folder.deleteDirectory();
		press(Keys.F2);
		assertEquals(1, folder.list().length);
		assertTrue(folder.list()[0].name().matches("screenshot_\\d{4}-\\d\\d-\\d\\d_\\d\\d\\.\\d\\d\\.\\d\\d\\.png"));
		folder.deleteDirectory();
	}

	@Test
	public void f11TogglesFullscreenAndBack() {
		Graphics graphics = Gdx.graphics = mock(Graphics.class);
		when(graphics.supportsDisplayModeChange()).thenReturn(true);
		when(graphics.getWidth()).thenReturn(1600);
		when(graphics.getHeight()).thenReturn(900);
		Graphics.DisplayMode desktop = new Graphics.DisplayMode(1920, 1080, 60, 24) {
		};
		when(graphics.getDesktopDisplayMode()).thenReturn(desktop);
		press(Keys.F11);
		verify(graphics).setDisplayMode(1920, 1080, true);
		when(graphics.isFullscreen()).thenReturn(true);
		press(Keys.F11);
		verify(graphics).setDisplayMode(1600, 900, false);
	}
}
