/*
 * Runs RobotBoxingGame headless at 512 by 384 with mocked sounds and music, then plays it by
 * calling the input processor the game registers, with renders for timed changes. rightKey and
 * wrongKey read the private obstacle list to pick a punch that hits or misses the next obstacle.
 * Tests cover the two modes started from the menu, the controls screen, scoring and lives, game
 * over with the music back, and both ways a challenge ends.
 */
package eu.dravito.gdx.robotboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static eu.dravito.gdx.test.TestGdx.field;
import static eu.dravito.gdx.test.TestGdx.set;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import eu.dravito.gdx.robotboxing.obstacles.Balloon;
import eu.dravito.gdx.robotboxing.obstacles.TrafficSign;
import eu.dravito.gdx.test.TestGdx;

public class RobotBoxingGameTest {

	private Music music;
	private RobotBoxingGame game;
	private InputProcessor processor;

	@Before
	public void setUp() {
		Input input = TestGdx.setUp(512, 384);
		Gdx.audio = mock(Audio.class);
		music = mock(Music.class);
		when(Gdx.audio.newMusic(any())).thenReturn(music);
		when(Gdx.audio.newSound(any())).thenAnswer(a -> mock(Sound.class));
		game = new RobotBoxingGame();
		game.create();
		game.resize(512, 384);
		// verify also fails unless setInputProcessor was called exactly once during create.
		ArgumentCaptor<InputProcessor> captor = ArgumentCaptor.forClass(InputProcessor.class);
		verify(input).setInputProcessor(captor.capture());
		processor = captor.getValue();
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			game.render();
		}
	}

	/** The key that destroys the obstacle up next: A punches up at balloons and signs, S down at the rest. */
	private int rightKey() throws Exception {
		ObstacleList obstacles = field(game.getScreen(), "obstacles");
		List<Obstacle> list = field(obstacles, "obstacles");
		// next is the index of the obstacle to punch now.
		Obstacle next = list.get((int) field(obstacles, "next"));
		return next instanceof Balloon || next instanceof TrafficSign ? Keys.A : Keys.S;
	}

	private int wrongKey() throws Exception {
		// An arrow key is returned, so it never matches the punch that rightKey needs.
		return rightKey() == Keys.A ? Keys.RIGHT : Keys.LEFT;
	}

	@Test
	public void actionOneOnTheMenuStartsHundredThingsAfterThePunch() throws Exception {
		verify(music).setLooping(true);
		verify(music).play();
		when(music.isPlaying()).thenReturn(true);
		processor.keyDown(Keys.A);
		// After 5 frames the menu is still shown, and after 15 frames the game starts in the mode
		// with a limited number of obstacles and the music stops.
		frames(5);
		assertTrue(game.getScreen() instanceof MenuScreen);
		frames(10);
		assertTrue(game.getScreen() instanceof InGameScreen);
		assertSame(Mode.LIMITED_OBSTACLES, field(game.getScreen(), "mode"));
		verify(music).stop();
	}

	@Test
	public void clickInTheRightHalfStartsOneMinute() throws Exception {
		// x = 400 lies past 256, the middle of the 512 wide window, which selects the timed mode.
		processor.touchDown(400, 200, 0, 0);
		frames(15);
		assertSame(Mode.LIMITED_TIME, field(game.getScreen(), "mode"));
		processor.keyDown(Keys.ESCAPE);
		frames(1);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void cancelOpensTheControlsWhosePunchesTurnNiceAndCancelReturns() throws Exception {
		processor.touchDown(10, 10, 0, 0);
		frames(1);
		RobotBoxingScreen controls = game.getScreen();
		assertTrue(controls instanceof ControlsScreen);
		processor.keyDown(Keys.LEFT);
		// LEFT turns the up flag on, and S then turns down on as well.
		assertEquals(true, field(controls, "up"));
		assertEquals(false, field(controls, "down"));
		processor.keyDown(Keys.S);
		assertEquals(true, field(controls, "down"));
		processor.keyDown(Keys.ESCAPE);
		frames(1);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void rightPunchScoresAndAWrongOneCostsALifeAndBlocksForTheCooldown() throws Exception {
		processor.keyDown(Keys.A);
		frames(15);
		Score score = field(game.getScreen(), "score");
		Robot robot = field(game.getScreen(), "robot");
		processor.keyDown(rightKey());
		assertEquals(1, score.getScore());
		// A wrong punch leaves the score at 1 and the lives at 1; the right punch just after it
		// scores nothing until 25 frames have passed.
		processor.keyDown(wrongKey());
		assertEquals(1, score.getScore());
		assertEquals(1, (int) field(robot, "lifes"));
		processor.keyDown(rightKey());
		assertEquals(1, score.getScore());
		frames(25);
		processor.keyDown(rightKey());
		assertEquals(2, score.getScore());
	}

	@Test
	public void losingBothLivesShowsGameOverWithTheMusicBackAndCancelReturns() throws Exception {
		// Reporting the music as playing makes the game stop it when the round starts; clearing
		// the invocations then means the play verified below can only come from game over.
		when(music.isPlaying()).thenReturn(true);
		processor.keyDown(Keys.A);
		frames(15);
		verify(music).stop();
		when(music.isPlaying()).thenReturn(false);
		clearInvocations(music);
		processor.keyDown(wrongKey());
		frames(25);
		// The 25 frames between the two misses let the second one count, and the 30 after it reach
		// the game over screen.
		processor.keyDown(wrongKey());
		frames(30);
		assertTrue(game.getScreen() instanceof GameOverScreen);
		verify(music).play();
		processor.keyDown(Keys.ESCAPE);
		frames(1);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void theMinuteRunningOutShowsTheScore() throws Exception {
		processor.keyDown(Keys.RIGHT);
		frames(15);
		processor.keyDown(rightKey());
		set(game.getScreen(), "time", 0.01f);
		frames(30);
		RobotBoxingScreen complete = game.getScreen();
		assertTrue(complete instanceof ChallengeCompleteScreen);
		assertEquals(true, field(complete, "isScore"));
		assertEquals(1, (int) field(complete, "score"));
	}

	@Test
	public void clearingTheHundredThingsShowsTheTimeTaken() throws Exception {
		processor.keyDown(Keys.A);
		frames(15);
		for (int i = 0; i < 100; i++) {
			// Only right punches are sent, so no cooldown blocks them and all 100 obstacles are
			// cleared without a frame in between.
			processor.keyDown(rightKey());
		}
		frames(30);
		RobotBoxingScreen complete = game.getScreen();
		assertTrue(complete instanceof ChallengeCompleteScreen);
		assertEquals(false, field(complete, "isScore"));
		assertTrue((float) field(complete, "time") > 0.4f);
	}
}
