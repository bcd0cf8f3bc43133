/*
 * Animates one ship on a selection screen with no physics. The ship spins, blinks its thruster,
 * and eases its scale and sideways offset, and each update places the graphics at center plus
 * offset. setOffset and setScale jump at once and cancel any running animation. moveTo and scaleTo
 * instead start a 0.2 second pow2 ease that update advances by frame time.
 */
package eu.dravito.gdx.asteroids.world.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;

import eu.dravito.gdx.asteroids.world.util.GameObject;

public class SelectionPlayer implements GameObject {

	private PlayerType type;
	private PlayerGraphics graphics;

	/**
	 * Seconds until the thruster flips. Starting at 1 keeps it off for the first second, after
	 * which it runs 3 seconds on and 1 off.
	 */
	private float thrustTimer = 1;

	private Interpolation scaleAnimation;
	private float scaleStart;
	private float scaleEnd;
	private float scaleCurrentTime;
	private float scaleTotalTime;

	private float centerX;
	private float centerY;
	private float currentOffset;
	private float width;

	private Interpolation moveAnimation;
	private float startOffset;
	private float endOffset;
	private boolean breaking;
	private float moveCurrentTime;
	private float moveTotalTime;

	public SelectionPlayer(PlayerType type) {
		this.type = type;
		this.graphics = new PlayerGraphics();
		this.graphics.reset(type);
	}

	public PlayerType getType() {
		return type;
	}

	// positioning

	public void setCenter(float x, float y) {
		centerX = x;
		centerY = y;
	}

	/**
	 * Only the width is kept; it sets how far a breaking move travels before re-entering.
	 */
	public void setSize(float width, float height) {
		this.width = width;
	}

	public void setOffset(float offset) {
		moveAnimation = null;
		currentOffset = offset;
	}

	/**
	 * A call during a running move starts from the old target, not the current spot, so the ship
	 * jumps there first.
	 */
	public void moveTo(float offset, boolean breaking) {
		if (moveAnimation == null) {
			startOffset = currentOffset;
		} else {
			startOffset = endOffset;
		}
		endOffset = offset;
		this.breaking = breaking;
		moveCurrentTime = 0;
		moveTotalTime = 0.2f;
		moveAnimation = Interpolation.pow2;
	}

	public void setScale(float scale) {
		scaleAnimation = null;
		graphics.setScale(scale);
	}

	public void scaleTo(float scale) {
		scaleAnimation = Interpolation.pow2;
		scaleStart = graphics.getScale();
		scaleEnd = scale;
		scaleCurrentTime = 0;
		scaleTotalTime = 0.2f;
	}

	// update

	@Override
	public void update() {
		updateRotating();
		updateThrusting();
		updateScale();
		updateMovement();
		graphics.update();
	}

	private void updateRotating() {
		graphics.rotate(-60 * Gdx.graphics.getDeltaTime());
	}

	private void updateThrusting() {
		thrustTimer -= Gdx.graphics.getDeltaTime();
		if (thrustTimer <= 0) {
			graphics.setThrusting(!graphics.isThrusting());
			thrustTimer += graphics.isThrusting() ? 3 : 1;
		}
	}

	private void updateScale() {
		if (scaleAnimation != null) {
			scaleCurrentTime += Gdx.graphics.getDeltaTime();
			float time = scaleCurrentTime / scaleTotalTime;
			if (time < 1) {
				graphics.setScale(scaleAnimation.apply(scaleStart, scaleEnd, time));
			} else {
				scaleAnimation = null;
				graphics.setScale(scaleEnd);
			}
		}
	}

	private void updateMovement() {
		if (moveAnimation != null) {
			moveCurrentTime += Gdx.graphics.getDeltaTime();
			float time = moveCurrentTime / moveTotalTime;
			if (time < 1) {
				// A breaking move heads away from the target, leaves at one half-width edge and
				// re-enters at the other. With width 400, a move from 0 to 100 goes from 0 to -200
				// in the first half, then from 200 to 100.
				if (breaking) {
					float progress = moveAnimation.apply(time);
					float direction = startOffset < endOffset ? -1 : 1;
					float start, end, partialProgress;
					if (progress < 0.5f) {
						start = startOffset;
						end = direction * width / 2;
						partialProgress = progress * 2;
					} else {
						start = -direction * width / 2;
						end = endOffset;
						partialProgress = (progress - 0.5f) * 2;
					}
					currentOffset = start + partialProgress * (end - start);
				} else {
					currentOffset = moveAnimation.apply(startOffset, endOffset, time);
				}
			} else {
				moveAnimation = null;
				currentOffset = endOffset;
			}
		}
		// Set every frame, so setCenter and setOffset take effect even with no animation running.
		graphics.setCenter(centerX + currentOffset, centerY);
	}

	@Override
	public void draw(Batch batch) {
		graphics.draw(batch);
	}

	@Override
	public void dispose() {
		graphics.dispose();
	}
}
