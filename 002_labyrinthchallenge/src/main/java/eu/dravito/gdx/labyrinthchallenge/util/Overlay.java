/*
 * Fades a texture in over time: show restarts the fade, update advances it each frame, and draw
 * tints the batch with it.
 */
package eu.dravito.gdx.labyrinthchallenge.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * An overlay that fades in on the menu and win screens.
 */
public class Overlay {

	private float time;
	private Color color;
	private Texture texture;

	public Overlay() {
		time = 0;
		color = new Color(1, 1, 1, 0);
		texture = new Texture("interface/overlay.png");
	}

	public void show() {
		time = 0;
		color.a = 0;
	}

	public void update(float delta) {
		time += delta;
		// Alpha stays 0 for one second, then reaches 1 at three; time 2 gives 0.5, and clamp keeps
		// it within 0 to 1.
		color.a = (time - 1) / 2;
		color.clamp();
	}

	public void draw(Batch batch) {
		batch.setColor(color);
		batch.draw(texture, 0, 0);
		batch.setColor(Color.WHITE);
	}

	public void dispose() {
		texture.dispose();
	}
}
