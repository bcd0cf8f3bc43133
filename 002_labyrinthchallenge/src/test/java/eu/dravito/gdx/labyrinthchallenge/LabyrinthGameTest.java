/*
 * Runs LabyrinthGame headless in a 1600 by 900 window and plays it by stubbing the keys and
 * touches the input mock reports on each render. Tests swap hand-built labyrinths and players into
 * the play screen by reflection, then check where the player stands, which item the current level
 * shows, or which screen is current. press stubs a just-pressed key for one frame and then resets
 * the whole mock, so stubs a test sets must come after its last press.
 */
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

import eu.dravito.gdx.labyrinthchallenge.items.Teleporter;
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
		// reset clears every stub on the mock, not only this key, which is what ends a touch or
		// held key set before the press.
		reset(input);
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			game.render();
		}
	}

	/** Starts a level from the menu, then puts the player at (x, y) of the given labyrinth. */
	private void play(Labyrinth labyrinth, int x, int y) throws Exception {
		press(Keys.SPACE);
		set(game.getPlayScreen(), "labyrinth", labyrinth);
		set(game.getPlayScreen(), "player", new Player(labyrinth, x, y));
		frames(15);
	}

	/** Holds the key long enough for one move and a second try, then lets the move end. */
	private void walk(int key) {
		when(input.isKeyPressed(key)).thenReturn(true);
		frames(20);
		when(input.isKeyPressed(key)).thenReturn(false);
		frames(15);
	}

	private void assertStandsOn(int[] cell) throws Exception {
		Player player = (Player) field(game.getPlayScreen(), "player");
		assertEquals(cell[0], player.getStandingOnX());
		assertEquals(cell[1], player.getStandingOnY());
	}

	@Test
	public void spaceOnTheMenuStartsLevelOneAfreshAndEscapeReturnsToTheMenu() throws Exception {
		game.render();
		assertSame(game.getMenuScreen(), game.getScreen());
		// Two level starts before SPACE still give difficulty 1 and a size of 5, so the menu
		// starts the statistics again from level one.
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
						// Setting the level to the treasure's z before placing the player puts the
						// player on the treasure's own floor.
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
		// After the win, SPACE raises the difficulty to 2, and the labyrinth grows from 5 to 7
		// cells a side.
		assertEquals(2, game.getStats().getDifficulty());
		assertEquals(7, ((Labyrinth) field(game.getPlayScreen(), "labyrinth")).getSize());
	}

	@Test
	public void arrowKeysMoveThePlayerOnlyThroughOpenWalls() throws Exception {
		// A ring of four cells: in each, two walls are closed and the walk goes on through the
		// third. The fourth leads back, so every direction meets open and closed walls.
		Labyrinth labyrinth = new Labyrinth(1);
		// The labyrinth is built with every wall closed except the four opened here, in the cells
		// (1, 1), (2, 1), (2, 2) and (1, 2) of level 0.
		labyrinth.clearRight(1, 1, 0);
		labyrinth.clearTop(2, 1, 0);
		labyrinth.clearLeft(2, 2, 0);
		labyrinth.clearBottom(1, 2, 0);
		play(labyrinth, 1, 1);
		// For each cell, the keys in closed must leave the player where it is, and the key in open
		// must reach the next cell; the modulo takes the last cell back to (1, 1).
		int[][] cells = { { 1, 1 }, { 2, 1 }, { 2, 2 }, { 1, 2 } };
		int[][] closed = { { Keys.LEFT, Keys.DOWN }, { Keys.RIGHT, Keys.DOWN }, { Keys.UP, Keys.RIGHT }, { Keys.UP, Keys.LEFT } };
		int[] open = { Keys.RIGHT, Keys.UP, Keys.LEFT, Keys.DOWN };
		for (int i = 0; i < cells.length; i++) {
			for (int key : closed[i]) {
				walk(key);
				assertStandsOn(cells[i]);
			}
			walk(open[i]);
			assertStandsOn(cells[(i + 1) % cells.length]);
		}
		// a press in the right quarter of the window moves right like the key
		when(input.isTouched()).thenReturn(true);
		// Touching at x = 1500 lies past 1200, three quarters of the 1600 wide window; from (1,
		// 1), where the ring ended, the move right reaches (2, 1).
		when(input.getX()).thenReturn(1500);
		frames(20);
		assertStandsOn(cells[1]);
	}

	@Test
	public void spaceOnATeleporterTakesThePlayerDownAndBackUp() throws Exception {
		Labyrinth labyrinth = new Labyrinth(1);
		// The player starts on level 1, where the downward teleporter sits; its partner pointing
		// up sits one level lower at z = 2 on the same cell.
		labyrinth.setLevel(1);
		Teleporter down = new Teleporter(false, 0);
		Teleporter up = new Teleporter(true, 0);
		labyrinth.setItem(down, 1, 1, 1);
		labyrinth.setItem(up, 1, 1, 2);
		play(labyrinth, 1, 1);
		press(Keys.SPACE);
		frames(20);
		// The two-argument getItem reads the current level, so finding up here shows the player is
		// now on level 2, and finding down after the second SPACE shows the return.
		assertSame(up, labyrinth.getItem(1, 1));
		press(Keys.SPACE);
		frames(20);
		assertSame(down, labyrinth.getItem(1, 1));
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
		// Deleting the folder first makes the screenshot the only file, and the name must carry
		// the date and time in the pattern below.
		folder.deleteDirectory();
		press(Keys.F2);
		assertEquals(1, folder.list().length);
		assertTrue(folder.list()[0].name().matches("screenshot_\\d{4}-\\d\\d-\\d\\d_\\d\\d\\.\\d\\d\\.\\d\\d\\.png"));
		folder.deleteDirectory();
	}

	@Test
	public void f11TogglesFullscreenAndBack() {
		// Gdx.graphics is replaced by a mock so that the display mode calls can be verified rather
		// than run.
		Graphics graphics = Gdx.graphics = mock(Graphics.class);
		when(graphics.supportsDisplayModeChange()).thenReturn(true);
		when(graphics.getWidth()).thenReturn(1600);
		when(graphics.getHeight()).thenReturn(900);
		// The empty braces make an anonymous subclass, since the DisplayMode constructor is
		// protected.
		Graphics.DisplayMode desktop = new Graphics.DisplayMode(1920, 1080, 60, 24) {
		};
		when(graphics.getDesktopDisplayMode()).thenReturn(desktop);
		press(Keys.F11);
		verify(graphics).setDisplayMode(1920, 1080, true);
		// Once the mock reports fullscreen, F11 returns to the 1600 by 900 window size.
		when(graphics.isFullscreen()).thenReturn(true);
		press(Keys.F11);
		verify(graphics).setDisplayMode(1600, 900, false);
	}
}
