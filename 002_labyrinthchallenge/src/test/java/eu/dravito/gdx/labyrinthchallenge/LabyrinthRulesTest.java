/*
 * Builds ten labyrinths at each difficulty from 1 to 4 and checks the rules every one must keep.
 * On every level the outer walls stay closed, each teleporter is paired with one facing the other
 * way on the same cell one level away, and no teleporter cell is closed; across all levels exactly
 * one treasure exists. Each labyrinth is disposed after its checks.
 */
package eu.dravito.gdx.labyrinthchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import eu.dravito.gdx.labyrinthchallenge.items.Item;
import eu.dravito.gdx.labyrinthchallenge.items.Teleporter;
import eu.dravito.gdx.labyrinthchallenge.items.Treasure;
import eu.dravito.gdx.labyrinthchallenge.labyrinth.Labyrinth;
import eu.dravito.gdx.labyrinthchallenge.labyrinth.LabyrinthGenerator;
import eu.dravito.gdx.test.TestGdx;

public class LabyrinthRulesTest {

	@Before
	public void setUp() {
		TestGdx.setUp(1600, 900);
	}

	@Test
	public void generatorClosesTheBorderPairsTeleportersAndHidesOneTreasure() {
		for (int difficulty = 1; difficulty <= 4; difficulty++) {
			for (int run = 0; run < 10; run++) {
				LabyrinthGenerator generator = new LabyrinthGenerator(difficulty);
				Labyrinth labyrinth = generator.getLabyrinth();
				int size = labyrinth.getSize();
				int treasures = 0;
				for (int z = 0; z < labyrinth.getHeight(); z++) {
					for (int i = 0; i < size; i++) {
						// i walks along the border: the left side of column 0, the right side of
						// column size - 1, the bottom of row 0 and the top of row size - 1.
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
								// A teleporter going up pairs with the level at z - 1 and one
								// going down with z + 1, the same direction as getHigher and
								// getLower on Position.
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
}
