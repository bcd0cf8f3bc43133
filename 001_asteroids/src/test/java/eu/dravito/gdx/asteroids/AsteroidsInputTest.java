/*
 * Checks AsteroidsInput against a mocked libGDX Input on an 800x600 screen: keys for turning and
 * thrust, MixedInput's merging of several keys into one button, and touch zones that count only
 * when the caller passes true.
 */
package eu.dravito.gdx.asteroids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;

import org.junit.Before;
import org.junit.Test;

import eu.dravito.gdx.asteroids.input.AsteroidsInput;
import eu.dravito.gdx.asteroids.input.MixedInput;
import eu.dravito.gdx.test.TestGdx;

public class AsteroidsInputTest {

	private Input gdxInput;
	private AsteroidsInput input;

	@Before
	public void setUp() {
		gdxInput = TestGdx.setUp(800, 600);
		input = new AsteroidsInput(gdxInput);
	}

	@Test
	public void mixedInputCountsAnyOfItsKeysAsOneButton() {
		MixedInput left = new MixedInput(input, 4, new int[] { Keys.A, Keys.LEFT });
		when(gdxInput.isKeyPressed(Keys.A)).thenReturn(true);
		left.update();
		assertTrue(left.isJustPressed());
		// Swapping A for LEFT between updates keeps the button down, so it does not count as just
		// pressed again.
		when(gdxInput.isKeyPressed(Keys.LEFT)).thenReturn(true);
		when(gdxInput.isKeyPressed(Keys.A)).thenReturn(false);
		left.update();
		assertFalse(left.isJustPressed());
	}

	@Test
	public void keysTurnAndThrustAndCancelEachOther() {
		when(gdxInput.isKeyPressed(Keys.LEFT)).thenReturn(true);
		when(gdxInput.isKeyPressed(Keys.W)).thenReturn(true);
		input.update();
		assertTrue(input.isRotatingLeft(false));
		assertTrue(input.isThrusting(false));
		// With LEFT and D both held, the turns cancel to a rotation of 0.
		when(gdxInput.isKeyPressed(Keys.D)).thenReturn(true);
		input.update();
		assertEquals(0, input.getRotation(false), 0);
	}

	@Test
	public void touchesCountOnlyWhenAskedFor() {
		// one finger in each of the outer quarters cancels, two in the left one turn twice as fast
		touch(0, 100, 300);
		// x 100 and x 700 lie in the outer quarters of the 800-wide screen, below 200 and above
		// 600.
		touch(1, 700, 300);
		input.update();
		assertEquals(0, input.getRotation(true), 0);
		assertTrue(input.isGoLeft(true));
		assertFalse(input.isGoLeft(false));
		touch(1, 50, 300);
		input.update();
		assertEquals(2, input.getRotation(true), 0);
		assertEquals(0, input.getRotation(false), 0);
		assertFalse(input.isGoLeft(true));
	}

	@Test
	public void middleTouchShootsInTheUpperHalfAndThrustsInTheLowerHalf() {
		// Screen y grows downward, so y 100 lies in the upper half and y 500 in the lower; x 400
		// is the middle.
		touch(0, 400, 100);
		input.update();
		assertTrue(input.isShooting(true));
		assertFalse(input.isShooting(false));
		assertFalse(input.isThrusting(true));
		// The same touch on the next update no longer shoots, so a shot needs a new press.
		input.update();
		assertFalse(input.isShooting(true));
		touch(0, 400, 500);
		input.update();
		assertTrue(input.isThrusting(true));
		assertFalse(input.isThrusting(false));
	}

	/**
	 * Stubs last until they are changed, so a touch stays down across later updates.
	 */
	private void touch(int pointer, int x, int y) {
		when(gdxInput.isTouched(pointer)).thenReturn(true);
		when(gdxInput.getX(pointer)).thenReturn(x);
		when(gdxInput.getY(pointer)).thenReturn(y);
	}
}
