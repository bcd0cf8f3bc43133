/*
 * An obstacle cleared only by an UP punch, which plays its sound and marks it destroyed. Once
 * destroyed, its frame strip starts playing.
 */
package eu.dravito.gdx.robotboxing.obstacles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import eu.dravito.gdx.robotboxing.Direction;
import eu.dravito.gdx.robotboxing.Obstacle;

public class Balloon extends Obstacle {

	private Sound sound = Gdx.audio.newSound(Gdx.files.internal("sounds/balloon.wav"));
	private Texture sheet = new Texture("graphics/obstacles/balloon.png");
	private TextureRegion[] frames = TextureRegion.split(sheet, 32, 32)[0];
	/**
	 * Each frame lasts 0.04 s. With the default play mode, the animation holds on its last frame
	 * once it runs past the end.
	 */
	private Animation animation = new Animation(0.04f, frames);
	private float time = 0;

	@Override
	public boolean box(Direction direction) {
		if (direction == Direction.UP) {
			sound.play();
			destroy();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The clock advances only after destruction, so an intact balloon always shows frame 0.
	 */
	@Override
	public void update(float delta) {
		if (isDestroyed()) {
			time += delta;
		}
	}

	@Override
	public void draw(Batch batch, float x, float y) {
		// x - 16 centers the 32 pixel frame on x.
		batch.draw(animation.getKeyFrame(time), x - 16, y);
	}

	@Override
	public void dispose() {
		sheet.dispose();
		sound.dispose();
	}

}
