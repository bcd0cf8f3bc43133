package eu.dravito.gdx.asteroids;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static eu.dravito.gdx.test.TestGdx.field;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.Before;

import eu.dravito.gdx.test.TestGdx;

/**
 * An AsteroidsGame started headless with a keyboard, mocked sounds and empty preferences, and the
 * helpers its tests share.
 */
public abstract class AsteroidsTestBase {

	protected Input input;
	protected AsteroidsGame game;

	@Before
	public void startGame() {
		input = TestGdx.setUp(Constants.WIDTH, Constants.HEIGHT);
		when(input.isPeripheralAvailable(Input.Peripheral.HardwareKeyboard)).thenReturn(true);
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newSound(any())).thenAnswer(a -> mock(Sound.class));
		beforeCreate();
		game = new AsteroidsGame();
		game.create();
		game.resize(Constants.WIDTH, Constants.HEIGHT);
	}

	/** Runs before the game is created; by default the high scores are emptied. */
	protected void beforeCreate() {
		Gdx.app.getPreferences("asteroids").clear();
	}

	protected void frames(int count) {
		for (int i = 0; i < count; i++) {
			game.render();
		}
	}

	/** Holds the key for one frame, then releases it for one. */
	protected void press(int key) {
		when(input.isKeyPressed(key)).thenReturn(true);
		game.render();
		when(input.isKeyPressed(key)).thenReturn(false);
		game.render();
	}

	protected Stage stage(Object screen) throws Exception {
		return field(screen, "stage");
	}

	protected <T extends Actor> T find(Group group, Class<T> type, String text) {
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor) && text.equals(textOf(actor))) {
				return type.cast(actor);
			}
			if (actor instanceof Group) {
				T found = find((Group) actor, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private String textOf(Actor actor) {
		if (actor instanceof TextButton) {
			return ((TextButton) actor).getText().toString();
		}
		return actor instanceof Label ? ((Label) actor).getText().toString() : null;
	}

	/** Clicks the button of the current screen that says text, as a mouse would. */
	protected void click(String text) throws Exception {
		game.render();
		Stage stage = stage(game.getScreen());
		TextButton button = find(stage.getRoot(), TextButton.class, text);
		Vector2 point = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
		stage.stageToScreenCoordinates(point);
		stage.touchDown((int) point.x, (int) point.y, 0, 0);
		stage.touchUp((int) point.x, (int) point.y, 0, 0);
	}
}
