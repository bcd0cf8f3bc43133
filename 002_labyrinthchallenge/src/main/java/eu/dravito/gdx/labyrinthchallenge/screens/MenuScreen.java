/*
 * Title screen that draws one menu image fitted to the window, with an Overlay on top. Pressing
 * space resets the shared Stats, switches to the play screen and plays the start sound. The screen
 * owns its batch, texture and overlay and releases them in dispose.
 */
package eu.dravito.gdx.labyrinthchallenge.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import eu.dravito.gdx.labyrinthchallenge.LabyrinthGame;
import eu.dravito.gdx.labyrinthchallenge.util.Overlay;

public class MenuScreen extends ScreenAdapter {
	
	private LabyrinthGame game;
	private Batch batch;
	private Texture menu;
	private Viewport viewport;
	private Overlay overlay;
	
	public MenuScreen (LabyrinthGame game) {
		this.game = game;
		batch = new SpriteBatch();
		menu = new Texture("interface/menu.png");
		// The world is exactly the menu image's size, so drawing it at 0,0 fills the view, and
		// FitViewport letterboxes to keep its aspect ratio.
		viewport = new FitViewport(menu.getWidth(), menu.getHeight());
		overlay = new Overlay();
	}
	
	@Override
	public void resize (int width, int height) {
		viewport.update(width, height, true);
	}
	
	@Override
	public void show () {
		overlay.show();
	}
	
	@Override
	public void render (float delta) {
		
		if (Gdx.input.isKeyJustPressed(Keys.SPACE)) {
			// Stats are reset only on this path, so a run started from the menu begins with fresh
			// totals; the win screen's restart skips this.
			game.getStats().reset();
			game.setScreen(game.getPlayScreen());
			game.getSounds().start();
		}
		
		overlay.update(delta);
		viewport.apply();
		batch.setProjectionMatrix(viewport.getCamera().projection);
		batch.setTransformMatrix(viewport.getCamera().view);
		batch.begin();
		batch.draw(menu, 0, 0);
		overlay.draw(batch);
		batch.end();
	}
	
	@Override
	public void dispose () {
		overlay.dispose();
		menu.dispose();
		batch.dispose();
	}
	
}
