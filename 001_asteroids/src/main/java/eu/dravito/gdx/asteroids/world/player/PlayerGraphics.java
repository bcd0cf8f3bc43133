/*
 * Draws a ship from its type's sprite sheet: reset() loads the sheet and builds an idle animation
 * and a looping thrust animation, update() advances the time once per frame, and draw() picks the
 * frame and colour, then places the sprite at the stored centre, scale and rotation. Nothing is
 * drawn before the first reset().
 */
package eu.dravito.gdx.asteroids.world.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import eu.dravito.gdx.asteroids.Constants;

/**
 * The animated sprite of a ship type: idle or thrusting, flashing red after a hit and darker while
 * damaged.
 */
public class PlayerGraphics {

	/**
	 * Multiplied into the sprite's colour, so a damaged ship shows at 60 percent brightness.
	 */
	private static final Color DAMAGED = new Color(0.6f, 0.6f, 0.6f, 1f);

	private Texture texture;
	private Sprite sprite = new Sprite();
	private Animation idle;
	private Animation flying;
	private boolean thrusting;
	private float stateTime;
	private float tintCooldown;
	private boolean damaged;
	private float scale = 1;
	private float rotation;
	private float centerX, centerY;

	public void reset(PlayerType type) {
		// reset() may run again for another type, so the old sheet is disposed first.
		if (texture != null) {
			texture.dispose();
		}
		texture = new Texture(type.getSheet());
		TextureRegion[][] split = TextureRegion.split(texture, 64, 64);
		idle = new Animation(1, split[0][0]);
		// Frame 1 is shown twice, a four-step loop of 0.2 s.
		flying = new Animation(0.05f, split[0][1], split[0][2], split[0][1], split[0][3]);
		sprite.setRegion(split[0][0]);
		sprite.setSize(64, 64);
		sprite.setOriginCenter();
		thrusting = false;
		stateTime = 0;
		tintCooldown = 0;
		damaged = false;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * Adds to the current angle, whereas setRotation() replaces it.
	 */
	public void rotate(float degrees) {
		rotation += degrees;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setCenter(float x, float y) {
		centerX = x;
		centerY = y;
	}

	public boolean isThrusting() {
		return thrusting;
	}

	/**
	 * A change of state starts its animation from the first frame.
	 */
	public void setThrusting(boolean thrusting) {
		if (this.thrusting != thrusting) {
			this.thrusting = thrusting;
			stateTime = 0;
		}
	}

	public void thrust() {
		setThrusting(true);
	}

	public void idle() {
		setThrusting(false);
	}

	/**
	 * Flashes the ship red for Constants.TINT_COOLDOWN seconds.
	 */
	public void tint() {
		tintCooldown = Constants.TINT_COOLDOWN;
	}

	public void setDamaged(boolean damaged) {
		this.damaged = damaged;
	}

	public void update() {
		float delta = Gdx.graphics.getDeltaTime();
		stateTime += delta;
		// Clamped so the cooldown never drops below zero.
		tintCooldown = Math.max(0, tintCooldown - delta);
	}

	public void draw(Batch batch) {
		if (texture == null) {
			return;
		}
		// With 0.05 s frames, a stateTime of 0.12 gives index 2, the second showing of frame 1;
		// the loop wraps after 0.2 s.
		sprite.setRegion((thrusting ? flying : idle).getKeyFrame(stateTime, true));
		// The red flash wins over the damaged shade, which wins over plain white.
		sprite.setColor(tintCooldown > 0 ? Color.RED : damaged ? DAMAGED : Color.WHITE);
		sprite.setScale(scale);
		sprite.setRotation(rotation);
		sprite.setCenter(centerX, centerY);
		sprite.draw(batch);
	}

	public void dispose() {
		if (texture != null) {
			texture.dispose();
		}
	}

}
