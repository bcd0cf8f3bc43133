package eu.dravito.gdx.asteroids.util;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * A viewport that fits the size given at construction into the screen, keeping its aspect ratio,
 * and centers it. The fitted size is used both as the world size and as the pixel size.
 */
public class ScreenFitViewport extends Viewport {

    /**
     * The construction size is kept apart because update overwrites worldWidth and worldHeight on
     * every resize.
     */
    private float originalWidth;
    private float originalHeight;
    
    public ScreenFitViewport(float worldWidth, float worldHeight) {
        this(worldWidth, worldHeight, new OrthographicCamera());
    }

    public ScreenFitViewport(float worldWidth, float worldHeight, Camera camera) {
        this.worldWidth = worldWidth;
        originalWidth = worldWidth;
        this.worldHeight = worldHeight;
        originalHeight = worldHeight;
        this.camera = camera;
    }
    
    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        // With an original size of 800×600 and a screen of 1000×600, the fit is 800×600. That
        // gives viewportX = 100 and viewportY = 0.
        Vector2 scaled = Scaling.fit.apply(originalWidth, originalHeight, screenWidth, screenHeight);
        worldWidth = scaled.x;
        worldHeight = scaled.y;
        
        viewportWidth = Math.round(scaled.x);
        viewportHeight = Math.round(scaled.y);
        viewportX = (screenWidth - viewportWidth) / 2;
        viewportY = (screenHeight - viewportHeight) / 2;
        
        // The superclass then applies the fields set above to the camera and the GL viewport.
        super.update(screenWidth, screenHeight, centerCamera);
    }
}
