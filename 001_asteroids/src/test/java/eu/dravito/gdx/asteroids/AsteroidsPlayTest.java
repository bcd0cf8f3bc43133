/*
 * Plays rounds of the game through mocked key states and game.render, and reads or writes private
 * state by reflection with field and set. startRound picks a ship type, presses ENTER on the menu
 * and caches the play screen, the ship, the world and its asteroid field. calm then empties the
 * field and parks the ship, so that each asteroid, bullet or pickup a test adds is the only thing
 * acting. step advances just the world and the ship, while hold, press and frames render whole
 * frames.
 */
package eu.dravito.gdx.asteroids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static eu.dravito.gdx.test.TestGdx.field;
import static eu.dravito.gdx.test.TestGdx.set;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

import org.dyn4j.dynamics.Body;
import org.dyn4j.geometry.Vector2;
import org.junit.Test;

import eu.dravito.gdx.asteroids.screen.PlayScreen;
import eu.dravito.gdx.asteroids.world.AsteroidsWorld;
import eu.dravito.gdx.asteroids.world.asteroids.Asteroid;
import eu.dravito.gdx.asteroids.world.asteroids.AsteroidField;
import eu.dravito.gdx.asteroids.world.bullets.BulletGroup;
import eu.dravito.gdx.asteroids.world.pickups.HeartPickup;
import eu.dravito.gdx.asteroids.world.pickups.Pickup;
import eu.dravito.gdx.asteroids.world.pickups.Pickups;
import eu.dravito.gdx.asteroids.world.player.GamePlayer;
import eu.dravito.gdx.asteroids.world.player.PlayerGraphics;
import eu.dravito.gdx.asteroids.world.player.PlayerType;

/**
 * Rounds of play, started from the menu as a player starts them.
 */
public class AsteroidsPlayTest extends AsteroidsTestBase {

	/**
	 * These four are filled by startRound, so they stay null in a test that never calls it, such
	 * as the low score test.
	 */
	private PlayScreen play;
	private GamePlayer player;
	private AsteroidsWorld world;
	private AsteroidField field;

	/**
	 * The type must be set before ENTER, and the assertSame proves ENTER left the menu before the
	 * fields below are read from that round.
	 */
	private void startRound(PlayerType type) throws Exception {
		game.setPlayerType(type);
		press(Keys.ENTER);
		play = game.getPlayScreen();
		assertSame(play, game.getScreen());
		player = field(play, "player");
		world = game.getAsteroidsWorld();
		field = world.getAsteroidField();
	}

	/** Stops the field from sending asteroids and moves the ship to (x, y) at rest. */
	private void calm(double x, double y) throws Exception {
		field.clear();
		set(field, "time", 1000f);
		Body body = field(player, "body");
		// Moving the transform and zeroing the velocity leave the ship exactly at (x, y) with no
		// drift carried over from the start of the round.
		body.getTransform().setTranslation(x, y);
		body.setLinearVelocity(0, 0);
	}

	private Asteroid asteroid(float x, float y, float vx, float vy) throws Exception {
		// The asteroid is appended straight to the field's objects array, the same array that
		// asteroids() counts.
		Asteroid asteroid = new Asteroid(field);
		asteroid.setTranslation(x, y);
		asteroid.setLinearVelocity(vx, vy);
		Array<Asteroid> asteroids = field(field, "objects");
		asteroids.add(asteroid);
		return asteroid;
	}

	private int asteroids() throws Exception {
		return ((Array<?>) field(field, "objects")).size;
	}

	/**
	 * The tests read a rise in this count as one explosion.
	 */
	private int effects() throws Exception {
		return ((Array<?>) field(world, "effects")).size;
	}

	/**
	 * Calls the two updates directly instead of game.render.
	 */
	private void step() {
		world.update();
		player.update();
	}

	/**
	 * Holds the key for the given frames of the round and releases it for one more, in which the
	 * world still applies what the ship set in the last held frame. No asteroid is sent meanwhile.
	 */
	private void hold(int key, int count) throws Exception {
		// The loop runs count + 1 times and the stub is true only while i < count; with count 5
		// there are six frames and the key is down in the first five.
		for (int i = 0; i <= count; i++) {
			when(input.isKeyPressed(key)).thenReturn(i < count);
			set(field, "time", 1000f);
			frames(1);
		}
	}

	@Test
	public void spaceShootsOncePerPressWhileBulletsLastAndTheRoundCountsScore() throws Exception {
		startRound(PlayerType.INFINEON);
		calm(480, 320);
		// Five held frames fire a single bullet, leaving 2; the three presses below take the count
		// to 0 while the group holds 3 bullets, so the third press fires nothing.
		hold(Keys.SPACE, 5);
		assertEquals(2, player.getBulletCount());
		// The label found by its text " x 2" is kept and read again after the pickups, which shows
		// the same label is updated in place.
		Label bullets = find(stage(play).getRoot(), Label.class, " x 2");
		assertNotNull(bullets);
		for (int i = 0; i < 3; i++) {
			press(Keys.SPACE);
		}
		assertEquals(0, player.getBulletCount());
		assertEquals(3, ((Array<?>) field(field(player, "bullets"), "objects")).size);
		player.pickupBullet();
		player.pickupBullet();
		frames(1);
		// Two pickups after running empty show as " x 3+" once a frame has drawn the label.
		assertEquals(" x 3+", bullets.getText().toString());

		calm(480, 320);
		long score = player.getScore();
		for (int i = 0; i < 60; i++) {
			step();
		}
		// Sixty steps with nothing to hit add 100 points, within 1.
		assertEquals(100, player.getScore() - score, 1);
	}

	@Test
	public void arrowKeysTurnTheShipAndThrustItAlongItsNoseUpToItsTopSpeed() throws Exception {
		startRound(PlayerType.INFINEON);
		calm(480, 320);
		Body body = field(player, "body");
		body.getTransform().setRotation(0);
		// Fifteen held frames turn the ship by a quarter of getTurnSpeed, so the turn speed is the
		// turn per 60 frames.
		hold(Keys.LEFT, 15);
		double turned = body.getTransform().getRotation();
		assertEquals(PlayerType.INFINEON.getTurnSpeed() / 4, turned, 0.01);
		hold(Keys.UP, 6);
		Sound on = field(field(player, "thruster"), "on");
		verify(on).setLooping(anyLong(), eq(true));
		// Thrust leaves the rotation unchanged, and the velocity points a quarter turn past the
		// rotation, so at rotation 0 the nose points along +y.
		assertEquals(turned, body.getTransform().getRotation(), 0);
		assertEquals(turned + Math.PI / 2, body.getLinearVelocity().getDirection(), 0.01);
		hold(Keys.UP, 180);
		// After 180 more frames of thrust the speed matches getMaxVelocity within 0.01, so it
		// stops growing at that cap.
		assertEquals(PlayerType.INFINEON.getMaxVelocity(), body.getLinearVelocity().getMagnitude(), 0.01);
	}

	@Test
	public void shipWrapsAtTheEdges() throws Exception {
		startRound(PlayerType.HARMONY);
		calm(-1, 700);
		step();
		Vector2 translation = ((Body) field(player, "body")).getTransform().getTranslation();
		// A single step moves the ship from x -1 to about 959 and from y 700 to about 60, within 1
		// on each axis.
		assertEquals(959, translation.x, 1);
		assertEquals(60, translation.y, 1);
	}

	@Test
	public void asteroidsComeFasterAsTimeGoesOnAndEachRoundStartsSlow() throws Exception {
		startRound(PlayerType.HARMONY);
		assertEquals(0.5f, (float) field(field, "multiplier"), 0.01f);
		set(play, "time", 20f);
		frames(1);
		// At a play time of 20 the multiplier is 5 of 15 along a rise of 0.25 that starts at 0.75:
		// 0.75 + 0.0833 = 0.833. By 70 it holds at 1.25.
		assertEquals(0.75f + 5 * 0.25f / 15, (float) field(field, "multiplier"), 0.01f);
		set(play, "time", 70f);
		frames(1);
		assertEquals(1.25f, (float) field(field, "multiplier"), 0);
		// Going back to the menu switches the field to MENU_MULTIPLIER, and a new round drops it
		// back to 0.5.
		game.setScreen(game.getMenuScreen());
		assertEquals(AsteroidField.MENU_MULTIPLIER, (float) field(field, "multiplier"), 0);
		press(Keys.ENTER);
		assertEquals(0.5f, (float) field(field, "multiplier"), 0.01f);
	}

	@Test
	public void bulletRemovesTheAsteroidWithAnExplosionAndScores() throws Exception {
		startRound(PlayerType.HARMONY);
		calm(800, 100);
		asteroid(400, 300, 0, 0);
		BulletGroup bullets = field(player, "bullets");
		// The bullet starts 100 units left of the still asteroid at the same y and moves right at
		// 300, while the ship waits far off at (800, 100).
		bullets.addBullet(new Vector2(300, 300), new Vector2(300, 0));
		long score = player.getScore();
		// The loop stops as soon as the asteroid is gone, so the count of steps after the hit does
		// not enter the score.
		for (int i = 0; i < 60 && asteroids() > 0; i++) {
			step();
		}
		assertEquals(0, asteroids());
		assertEquals(1, effects());
		assertEquals(1000, player.getScore() - score, 60);
	}

	@Test
	public void collidingAsteroidsPopOnce() throws Exception {
		startRound(PlayerType.HARMONY);
		calm(800, 100);
		// The two asteroids start 100 apart at the same y and close at 100 each; counting only
		// frames in which the effects count grows shows that the collision makes exactly one
		// explosion.
		asteroid(300, 300, 100, 0);
		asteroid(400, 300, -100, 0);
		int pops = 0;
		for (int i = 0; i < 60; i++) {
			int before = effects();
			step();
			if (effects() > before) {
				pops++;
			}
		}
		assertEquals(1, pops);
	}

	@Test
	public void asteroidHitCostsALifeFlashesAndThrowsDebris() throws Exception {
		startRound(PlayerType.HARMONY);
		calm(480, 320);
		// The asteroid starts 100 left of the ship and moves straight at it at 200.
		asteroid(380, 320, 200, 0);
		for (int i = 0; i < 60 && asteroids() > 0; i++) {
			step();
		}
		// One hit leaves 2 lives, three pieces of debris and one explosion, and sets the tint
		// cooldown and damaged flag that make the ship flash.
		assertEquals(2, (int) field(player, "lifes"));
		assertEquals(3, ((Array<?>) field(world.getDebrisGroup(), "objects")).size);
		assertEquals(1, effects());
		PlayerGraphics graphics = field(player, "graphics");
		assertTrue((float) field(graphics, "tintCooldown") > 0);
		assertTrue((boolean) field(graphics, "damaged"));
	}

	@Test
	public void pickupAppearsInTheFieldExpiresAndAHeartFlownThroughGivesALife() throws Exception {
		startRound(PlayerType.HARMONY);
		calm(480, 320);
		Pickups pickups = field(play, "pickups");
		set(pickups, "pause", 0f);
		pickups.update();
		Pickup pickup = field(pickups, "pickup");
		assertNotNull(pickup);
		Vector2 at = ((Body) field(pickup, "body")).getTransform().getTranslation();
		assertTrue(at.x >= Constants.PICKUP_OFFSET && at.x <= Constants.WIDTH - Constants.PICKUP_OFFSET);
		assertTrue(at.y >= Constants.PICKUP_OFFSET && at.y <= Constants.HEIGHT - Constants.PICKUP_OFFSET);
		int frames = 0;
		// The limit of 30 * 60 updates ends the loop if the pickup never expires; the assertion
		// below then requires at least 15 * 60 - 1 updates before it expired.
		while (field(pickups, "pickup") != null && frames <= 30 * 60) {
			pickups.update();
			frames++;
		}
		assertNull(field(pickups, "pickup"));
		assertTrue(frames >= 15 * 60 - 1);
		verify((Sound) field(pickups, "disappear")).play();

		Pickup heart = new HeartPickup(pickups);
		// The heart sits on the ship's position, so one step and one update collect it, raising
		// the lives to 4 and clearing the pickup.
		heart.setTranslation(new Vector2(480, 320));
		set(pickups, "pickup", heart);
		step();
		pickups.update();
		assertEquals(4, (int) field(player, "lifes"));
		assertNull(field(pickups, "pickup"));
		verify((Sound) field(pickups, "collect")).play();
	}

	@Test
	public void lastLifeEndsTheRoundAndATopScoreIsNamed() throws Exception {
		startRound(PlayerType.HARMONY);
		calm(480, 320);
		set(player, "lifes", 1);
		asteroid(380, 320, 200, 0);
		for (int i = 0; i < 60 && game.getScreen() == play; i++) {
			frames(1);
			set(field, "time", 1000f);
		}
		assertSame(game.getGameOverScreen(), game.getScreen());
		Stage stage = stage(game.getScreen());
		TextButton ok = find(stage.getRoot(), TextButton.class, "Ok!");
		TextButton again = find(stage.getRoot(), TextButton.class, "Play again!");
		assertTrue(ok.isDisabled() && again.isDisabled());
		// A space alone leaves Ok disabled, and a typed Z enables it.
		stage.keyTyped(' ');
		assertTrue(ok.isDisabled());
		stage.keyTyped('Z');
		assertFalse(ok.isDisabled());
		// The first ENTER saves the name under the first high score key, which is free since the
		// base test cleared the preferences, and enables Play again; the second ENTER brings back
		// the same play screen.
		press(Keys.ENTER);
		assertFalse(again.isDisabled());
		assertEquals("Z", Gdx.app.getPreferences("asteroids").getString("high score 1 name"));
		press(Keys.ENTER);
		assertSame(play, game.getScreen());
	}

	@Test
	public void lowScoreAsksNoNameAndBackspaceReturnsToTheMenu() throws Exception {
		for (int i = 0; i < 3; i++) {
			// Three entries of 100000 fill the three places that HighScoreScreenTest shows the
			// table has, so a score of 10 ranks nowhere and no Ok button is built.
			game.getHighScoreScreen().addScore("Top", 100000);
		}
		game.getGameOverScreen().setScore(10);
		game.setScreen(game.getGameOverScreen());
		assertNull(find(stage(game.getScreen()).getRoot(), TextButton.class, "Ok!"));
		press(Keys.BACKSPACE);
		assertSame(game.getMenuScreen(), game.getScreen());
	}
}
