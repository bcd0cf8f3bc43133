/*
 * Checks the high score screen against two scores stored in the preferences before the game is
 * created. One test covers what the screen shows, clearing with the DELETE key and BACKSPACE back
 * to the menu; the other covers where a new score ranks and how adding scores moves the stored
 * entries.
 */
package eu.dravito.gdx.asteroids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.Test;

/**
 * High scores from the preferences, cleared by DELETE.
 */
public class HighScoreScreenTest extends AsteroidsTestBase {

	/**
	 * Overrides the base class, which only clears, and stores Ann with 5000 and Bob with 3000;
	 * flush writes them before create reads the preferences.
	 */
	@Override
	protected void beforeCreate() {
		Preferences preferences = Gdx.app.getPreferences("asteroids");
		preferences.clear();
		preferences.putString("high score 1 name", "Ann");
		preferences.putLong("high score 1 score", 5000);
		preferences.putString("high score 2 name", "Bob");
		preferences.putLong("high score 2 score", 3000);
		preferences.flush();
	}

	@Test
	public void showsTheStoredScoresAndDeleteEmptiesThem() throws Exception {
		game.setScreen(game.getHighScoreScreen());
		Stage stage = stage(game.getScreen());
		assertTrue(find(stage.getRoot(), Label.class, "Ann") != null);
		// Scores are shown padded to ten digits, so 3000 reads "0000003000".
		assertTrue(find(stage.getRoot(), Label.class, "0000003000") != null);
		TextButton clear = find(stage.getRoot(), TextButton.class, "Clear!");
		assertFalse(clear.isDisabled());
		// FORWARD_DEL is the DELETE key; it removes the labels and the stored keys and disables
		// Clear, which stays enabled only while scores exist.
		press(Keys.FORWARD_DEL);
		assertTrue(clear.isDisabled());
		assertEquals(null, find(stage.getRoot(), Label.class, "Ann"));
		assertFalse(Gdx.app.getPreferences("asteroids").contains("high score 1 score"));
		press(Keys.BACKSPACE);
		assertSame(game.getMenuScreen(), game.getScreen());
	}

	@Test
	public void ranksTiesAheadAndShiftsTheRestDown() {
		// A tie with Ann's 5000 ranks at index 0, ahead of her; 1 takes the first empty place,
		// index 2; and 0 gets -1, so a zero score never ranks.
		assertEquals(0, game.getHighScoreScreen().getHighScoreIndex(5000));
		assertEquals(1, game.getHighScoreScreen().getHighScoreIndex(4000));
		assertEquals(2, game.getHighScoreScreen().getHighScoreIndex(1));
		assertEquals(-1, game.getHighScoreScreen().getHighScoreIndex(0));
		game.getHighScoreScreen().addScore("Cy", 4000);
		game.getHighScoreScreen().addScore("Di", 100);
		// With Cy's 4000 in second place, Bob moves to third and 2999 no longer ranks, so Di's 100
		// did not stay in the table.
		assertEquals(-1, game.getHighScoreScreen().getHighScoreIndex(2999));
		Preferences preferences = Gdx.app.getPreferences("asteroids");
		assertEquals("Cy", preferences.getString("high score 2 name"));
		assertEquals("Bob", preferences.getString("high score 3 name"));
		assertEquals(3000, preferences.getLong("high score 3 score"));
	}
}
