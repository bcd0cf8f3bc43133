package eu.dravito.gdx.robotboxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.atLeastOnce;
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

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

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
		ArgumentCaptor<InputProcessor> captor = ArgumentCaptor.forClass(InputProcessor.class);
		verify(input).setInputProcessor(captor.capture());
		processor = captor.getValue();
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			game.render();
		}
	}

	@Test
	public void startsOnTheMenuWithTheMusicLooping() {
		frames(1);
		assertTrue(game.getScreen() instanceof MenuScreen);
		verify(music).setLooping(true);
		verify(music).play();
	}

	@Test
	public void actionOneOnTheMenuStartsHundredThingsAfterThePunch() throws Exception {
		when(music.isPlaying()).thenReturn(true);
		processor.keyDown(Keys.A);
		frames(5);
		assertTrue(game.getScreen() instanceof MenuScreen);
		frames(10);
		assertTrue(game.getScreen() instanceof InGameScreen);
		assertSame(Mode.LIMITED_OBSTACLES, field(game.getScreen(), "mode"));
		verify(music).stop();
	}

	@Test
	public void clickInTheRightHalfStartsOneMinute() throws Exception {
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
		assertEquals(true, field(controls, "up"));
		assertEquals(false, field(controls, "down"));
		processor.keyDown(Keys.S);
		assertEquals(true, field(controls, "down"));
		processor.keyDown(Keys.ESCAPE);
		frames(1);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void losingBothLivesShowsGameOverAndCancelReturnsWithMusic() throws Exception {
		processor.keyDown(Keys.A);
		frames(15);
		Robot robot = (Robot) field(game.getScreen(), "robot");
		robot.fail(Direction.UP);
		robot.fail(Direction.UP);
		frames(30);
		assertTrue(game.getScreen() instanceof GameOverScreen);
		processor.keyDown(Keys.ESCAPE);
		frames(1);
		assertTrue(game.getScreen() instanceof MenuScreen);
		verify(music, atLeastOnce()).play();
	}

	@Test
	public void theMinuteRunningOutShowsTheScore() throws Exception {
		processor.keyDown(Keys.RIGHT);
		frames(15);
		((Score) field(game.getScreen(), "score")).increase();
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
		ObstacleList obstacles = (ObstacleList) field(game.getScreen(), "obstacles");
		while (!obstacles.isCleared()) {
			if (!obstacles.box(Direction.UP)) {
				obstacles.box(Direction.DOWN);
			}
		}
		frames(30);
		RobotBoxingScreen complete = game.getScreen();
		assertTrue(complete instanceof ChallengeCompleteScreen);
		assertEquals(false, field(complete, "isScore"));
		assertTrue((float) field(complete, "time") > 0.4f);
	}
}
