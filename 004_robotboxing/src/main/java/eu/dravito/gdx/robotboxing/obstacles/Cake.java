/*
 * An obstacle with fixed assets, cleared only by a DOWN punch, which plays its sound and marks it
 * destroyed.
 */
package eu.dravito.gdx.robotboxing.obstacles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import eu.dravito.gdx.robotboxing.Direction;
import eu.dravito.gdx.robotboxing.Obstacle;

public class Cake extends Obstacle {

	private Sound sound = Gdx.audio.newSound(Gdx.files.internal("sounds/cake.wav"));
	private Texture texture = new Texture("graphics/obstacles/cake.png");
	/**
	 * Row 0 of 32 pixel cells: cell 0 is shown intact and cell 1 once destroyed.
	 */
	private TextureRegion[] parts = TextureRegion.split(texture, 32, 32)[0];

	@Override
	public boolean box(Direction direction) {
		if (direction == Direction.DOWN) {
			sound.play();
			destroy();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void draw(Batch batch, float x, float y) {
		// x - 16 centers the 32 pixel cell on x.
		batch.draw(parts[isDestroyed() ? 1 : 0], x - 16, y);
	}

	@Override
	public void dispose() {
		texture.dispose();
		sound.dispose();
	}

}
