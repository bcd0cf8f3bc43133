/*
 * Models the player's robot: two gloves that punch by direction, a life count that starts at two,
 * and a short lockout after each miss. Before a round the owner calls reset. It calls box only
 * while canBox is true, calls fail on a wrong punch, and runs update and then draw every frame;
 * dispose releases every sound and texture loaded here.
 */
package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;

public class Robot implements Disposable {

	/**
	 * Seconds the robot stays blocked after a failure; draw also divides by it to time the
	 * flashing tint.
	 */
	public static final float COOLDOWN_TIME = 0.4f;

	private Sound fail = Gdx.audio.newSound(Gdx.files.internal("sounds/fail.wav"));

	private Texture base = new Texture("graphics/robot.png");
	private Texture heartRed = new Texture("graphics/heart-red.png");
	private Texture heartPurple = new Texture("graphics/heart-purple.png");
	private Glove gloveBlue = new Glove("graphics/glove-blue.png");
	private Glove gloveRed = new Glove("graphics/glove-red.png");

	private int lifes;
	private boolean blocked;
	private float cooldown;

	public void reset() {
		lifes = 2;
		blocked = false;
		gloveBlue.reset();
		gloveRed.reset();
	}

	public boolean isDead() {
		return lifes <= 0;
	}

	public boolean canBox() {
		return !blocked;
	}

	/**
	 * UP drives the blue glove and DOWN the red one; any other direction does nothing.
	 */
	public void box(Direction direction) {
		if (direction == Direction.UP) {
			gloveBlue.box();
		} else if (direction == Direction.DOWN) {
			gloveRed.box();
		}
	}

	/**
	 * Each call costs one life and starts the lockout. A second fail during the lockout restarts
	 * the full 0.4 s countdown.
	 */
	public void fail(Direction direction) {
		lifes--;
		fail.play();
		blocked = true;
		cooldown = COOLDOWN_TIME;
	}

	public void update(float delta) {
		gloveBlue.update(delta);
		gloveRed.update(delta);
		if (blocked) {
			cooldown -= delta;
			if (cooldown <= 0) {
				blocked = false;
			}
		}
	}

	public void draw(Batch batch) {
		if (blocked) {
			// p runs from 0 to 1 over the lockout, so c dips twice: at p = 0.25 sin is 1 and c =
			// 0.3, back to 1 at p = 0.5, dark again at 0.75. The tint is reset to white after
			// drawing so later sprites are unaffected.
			float p = 1 - cooldown / Robot.COOLDOWN_TIME;
			float c = 1 - 0.7f * Math.abs(MathUtils.sin(p * 2 * MathUtils.PI));
			batch.setColor(c, c, c, 1);
		}
		batch.draw(base, 0, 32);
		if (lifes >= 1) {
			batch.draw(heartRed, 0, 32);
		}
		if (lifes >= 2) {
			batch.draw(heartPurple, 0, 32);
		}
		gloveBlue.draw(batch, 0, 32);
		gloveRed.draw(batch, 0, 32);
		batch.setColor(Color.WHITE);
	}

	@Override
	public void dispose() {
		gloveRed.dispose();
		gloveBlue.dispose();
		heartPurple.dispose();
		heartRed.dispose();
		base.dispose();
		fail.dispose();
	}

}
