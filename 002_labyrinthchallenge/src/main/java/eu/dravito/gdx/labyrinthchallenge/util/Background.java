/*
 * Draws a dark, slowly rotating pinwheel of wedges centred on its own screen viewport's camera.
 * resize centres that camera on the window, render advances the rotation by frame time and draws,
 * and dispose frees the shape renderer.
 */
package eu.dravito.gdx.labyrinthchallenge.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Displays a simple, swirling algorithmic background.
 */
public class Background {

	/**
	 * Serves both as the rotation speed in degrees per second and as each wedge's width in
	 * degrees.
	 */
	public static final /* deg/s*/ float ANGLE = 10f;

	private Viewport viewport;
	private ShapeRenderer renderer;
	private float offset;

	public Background() {
		viewport = new ScreenViewport();
		renderer = new ShapeRenderer();
		offset = 0;
	}

	public void resize(int width, int height) {
		viewport.update(width, height, true);
	}

	public void render() {
		viewport.apply();

		Camera camera = viewport.getCamera();
		renderer.setProjectionMatrix(camera.projection);
		renderer.setTransformMatrix(camera.view);
		renderer.setColor(new Color(0.1f, 0.1f, 0.1f, 1f));

		// Decreasing the offset turns the wedges clockwise; a 0.1 s frame moves them by 1 degree.
		offset -= ANGLE * Gdx.graphics.getDeltaTime();

		float cx = camera.position.x;
		float cy = camera.position.y;
		// Twice the larger window side puts the wedge edges beyond every screen corner.
		float r = Math.max(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()) * 2;

		// Starts every 20 degrees give 18 wedges of 10 degrees, so dark and clear stripes
		// alternate; one segment draws each wedge as a triangle.
		for (float position = 0; position < 360; position += 20) {
			renderer.begin(ShapeType.Filled);
			renderer.arc(cx, cy, r, position + offset, ANGLE, 1);
			renderer.end();
		}
	}

	public void dispose() {
		renderer.dispose();
	}
}
