/*
 * A scene2d actor that shows a demo ship answering input directly, with no body, bullets or score:
 * its rotation, thruster look and sound, and shoot sound follow the input on each update. update
 * is separate from Actor.act, so the owner must call it, and must call hide to stop a running
 * thruster sound.
 */
package eu.dravito.gdx.asteroids.world.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import eu.dravito.gdx.asteroids.input.AsteroidsInput;

public class TutorialPlayer extends Actor {

	private AsteroidsInput input;
	private PlayerGraphics graphics;
	/**
	 * Passed to every input query in place of the fixed true that GamePlayer uses.
	 */
	private boolean touch = false;

	private ThrusterSound thruster;
	private Sound shoot;

	public TutorialPlayer(AsteroidsInput input) {
		this.input = input;
		this.graphics = new PlayerGraphics();
		this.thruster = new ThrusterSound();
		this.shoot = Gdx.audio.newSound(Gdx.files.internal("sounds/shoot.wav"));
	}

	public void setGraphicsScale(float scale) {
		graphics.setScale(scale);
	}

	public void reset(PlayerType playerType) {
		this.graphics.reset(playerType);
	}

	public void setTouch(boolean touch) {
		this.touch = touch;
	}

	public void update() {
		updateRotation();
		updateThrusting();
		updateShooting();
		updateGraphics();
	}

	private void updateRotation() {
		// 180 degrees per second at full rotation input, scaled by frame time.
		graphics.rotate((float) (input.getRotation(touch) * 180.0 * Gdx.graphics.getDeltaTime()));
	}

	private void updateThrusting() {
		graphics.setThrusting(input.isThrusting(touch));
		thruster.setThrusting(input.isThrusting(touch));
	}

	private void updateShooting() {
		if (input.isShooting(touch)) {
			shoot.play();
		}
	}

	private void updateGraphics() {
		float x = getX(Align.center);
		float y = getY(Align.center);
		// Only the direct parent's position is added to the actor's own center.
		if (hasParent()) {
			x += getParent().getX();
			y += getParent().getY();
		}
		graphics.setCenter(x, y);
		graphics.update();
	}

	@Override
	public void draw(Batch batch, float delta) {
		graphics.draw(batch);
	}

	public void hide() {
		thruster.setThrusting(false);
	}

	public void dispose() {
		thruster.dispose();
		graphics.dispose();
		shoot.dispose();
	}
}
