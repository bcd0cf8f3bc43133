/*
 * An obstacle cleared only by an UP punch, with its sound and frame strip chosen by name. Once
 * destroyed, it plays its animation.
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

public class TrafficSign extends Obstacle {

	private Sound sound;
	private Texture sheet;
	private TextureRegion[] frames;
	private Animation animation;
	private float time;

	public TrafficSign(String name) {
		sound = Gdx.audio.newSound(Gdx.files.internal("sounds/" + name + ".wav"));
		sheet = new Texture("graphics/obstacles/traffic-sign/" + name + ".png");
		frames = TextureRegion.split(sheet, 32, 32)[0];
		// Each frame lasts 0.04 s. With the default play mode, the animation stops on its last
		// frame.
		animation = new Animation(0.04f, frames);
		time = 0;
	}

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
	 * Time advances only after destruction, so an intact sign stays on frame 0.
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
