package eu.dravito.gdx.labyrinthchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;

import org.junit.Before;
import org.junit.Test;

import eu.dravito.gdx.labyrinthchallenge.items.Item;
import eu.dravito.gdx.labyrinthchallenge.items.Teleporter;
import eu.dravito.gdx.labyrinthchallenge.items.Treasure;
import eu.dravito.gdx.labyrinthchallenge.labyrinth.Labyrinth;
import eu.dravito.gdx.labyrinthchallenge.labyrinth.LabyrinthGenerator;
import eu.dravito.gdx.labyrinthchallenge.player.Interpolator;
import eu.dravito.gdx.labyrinthchallenge.player.Player;
import eu.dravito.gdx.labyrinthchallenge.util.Stats;
import eu.dravito.gdx.test.TestGdx;

public class LabyrinthRulesTest {

	private Input input;

	@Before
	public void setUp() {
		input = TestGdx.setUp(1600, 900);
	}

	@Test
	public void generatorClosesTheBorderPairsTeleportersAndHidesOneReachableTreasure() {
		for (int difficulty = 1; difficulty <= 4; difficulty++) {
			for (int run = 0; run < 10; run++) {
				LabyrinthGenerator generator = new LabyrinthGenerator(difficulty);
				Labyrinth labyrinth = generator.getLabyrinth();
				int size = labyrinth.getSize();
				int treasures = 0;
				for (int z = 0; z < labyrinth.getHeight(); z++) {
					for (int i = 0; i < size; i++) {
						assertFalse(labyrinth.isLeftClear(0, i, z) || labyrinth.isRightClear(size - 1, i, z));
						assertFalse(labyrinth.isBottomClear(i, 0, z) || labyrinth.isTopClear(i, size - 1, z));
					}
					for (int x = 0; x < size; x++) {
						for (int y = 0; y < size; y++) {
							Item item = labyrinth.getItem(x, y, z);
							if (item instanceof Treasure) {
								treasures++;
							} else if (item instanceof Teleporter) {
								Teleporter teleporter = (Teleporter) item;
								Item partner = labyrinth.getItem(x, y, teleporter.isUp() ? z - 1 : z + 1);
								assertTrue(partner instanceof Teleporter && ((Teleporter) partner).isUp() != teleporter.isUp());
								assertFalse(generator.isClosed(x, y, z));
							}
						}
					}
				}
				assertEquals(1, treasures);
				labyrinth.dispose();
			}
		}
	}

	@Test
	public void playerMovesOnlyThroughOpenWallsAndTurnsAnyway() {
		Labyrinth labyrinth = new Labyrinth(1);
		Player player = new Player(labyrinth, 1, 1);
		when(input.isKeyPressed(Keys.RIGHT)).thenReturn(true);
		frames(player, 30);
		assertEquals(1, player.getStadingOnX());
		labyrinth.clearRight(1, 1, 0);
		// a press in the right quarter of the window moves right like the key
		when(input.isKeyPressed(Keys.RIGHT)).thenReturn(false);
		when(input.isTouched()).thenReturn(true);
		when(input.getX()).thenReturn(1500);
		frames(player, 30);
		assertEquals(2, player.getStadingOnX());
		assertEquals(1, player.getStandingOnY());
	}

	@Test
	public void spaceOnATeleporterChangesTheLevel() {
		Labyrinth labyrinth = new Labyrinth(1);
		labyrinth.setLevel(1);
		Teleporter up = new Teleporter(true, 0);
		Teleporter down = new Teleporter(false, 0);
		labyrinth.setItem(up, 1, 1, 1);
		labyrinth.setItem(down, 1, 1, 0);
		Player player = new Player(labyrinth, 1, 1);
		when(input.isKeyJustPressed(Keys.SPACE)).thenReturn(true);
		player.update();
		when(input.isKeyJustPressed(Keys.SPACE)).thenReturn(false);
		for (int i = 0; i < 20; i++) {
			labyrinth.update();
		}
		assertEquals(down, labyrinth.getItem(1, 1));
	}

	@Test
	public void statsCountLevelsAndTimesUntilReset() {
		Stats stats = new Stats();
		stats.startLevel();
		stats.addTime(2);
		stats.startLevel();
		stats.addTime(3);
		assertEquals(2, stats.getDifficulty());
		assertEquals(3, stats.getLevelTime(), 0);
		assertEquals(5, stats.getTotalTime(), 0);
		stats.reset();
		assertEquals(0, stats.getDifficulty());
		assertEquals(0, stats.getTotalTime(), 0);
	}

	@Test
	public void interpolatorMovesFromTheLastTargetAndLandsOnTheNext() {
		Interpolator<Integer> interpolator = new Interpolator<>(0, 1f, Interpolation.linear);
		interpolator.update(1f);
		interpolator.interpolate(10);
		interpolator.update(0.5f);
		assertTrue(interpolator.isChanging());
		assertEquals(5, interpolator.getValue(), 0.001);
		interpolator.update(0.6f);
		assertFalse(interpolator.isChanging());
		assertEquals(10, interpolator.getValue(), 0);
		interpolator.interpolate(20);
		assertEquals(10, interpolator.getOld().intValue());
	}

	private void frames(Player player, int count) {
		for (int i = 0; i < count; i++) {
			player.update();
		}
	}
}
