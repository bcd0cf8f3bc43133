/*
 * Letterboxing viewport whose world size follows the fitted screen size, so one world unit stays
 * one pixel while the base aspect ratio is kept and the area is centred.
 */
package eu.dravito.gdx.asteroids.screen.util;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ScreenFitViewport extends Viewport {

	/**
	 * Base size, held apart because update overwrites the world size.
	 */
	private float originalWidth, originalHeight;
	
	public ScreenFitViewport(float worldWidth, float worldHeight) {
		this(worldWidth, worldHeight, new OrthographicCamera());
	}
	
	public ScreenFitViewport(float worldWidth, float worldHeight, Camera camera) {
		originalWidth = worldWidth;
		originalHeight = worldHeight;
		setWorldSize(worldWidth, worldHeight);
		setCamera(camera);
	}
	
	@Override
	public void update(int screenWidth, int screenHeight, boolean centerCamera) {
		// For example a base of 800 by 480 on a 1600 by 1200 screen fits by factor 2 to 1600 by
		// 960, placed at 0, 120.
		Vector2 scaled = Scaling.fit.apply(originalWidth, originalHeight, screenWidth, screenHeight);
		setWorldSize(scaled.x, scaled.y);
		setScreenSize(Math.round(scaled.x), Math.round(scaled.y));
		setScreenPosition((screenWidth - getScreenWidth()) / 2, (screenHeight - getScreenHeight()) / 2);
		
		super.update(screenWidth, screenHeight, centerCamera);
	}

}
