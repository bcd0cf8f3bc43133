/*
 * Gameplay screen. Each time it is shown, it starts a level in the shared Stats and builds a fresh
 * labyrinth and player for the current difficulty, and hide disposes both again. Every frame it
 * adds elapsed time, updates the labyrinth and then the player, centres the camera on the player
 * and draws. Standing on a Treasure switches to the win screen, and escape returns to the menu.
 */
package eu.dravito.gdx.labyrinthchallenge.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import eu.dravito.gdx.labyrinthchallenge.LabyrinthGame;
import eu.dravito.gdx.labyrinthchallenge.items.Treasure;
import eu.dravito.gdx.labyrinthchallenge.labyrinth.Labyrinth;
import eu.dravito.gdx.labyrinthchallenge.labyrinth.LabyrinthGenerator;
import eu.dravito.gdx.labyrinthchallenge.labyrinth.Material;
import eu.dravito.gdx.labyrinthchallenge.player.Player;
import eu.dravito.gdx.labyrinthchallenge.util.Stats;

public class PlayScreen extends ScreenAdapter {
	
	private LabyrinthGame game;
	private Stats stats;
	private Batch batch;
	private Camera camera;
	private Viewport viewport;
	private Labyrinth labyrinth;
	private Player player;
	
	public PlayScreen (LabyrinthGame game) {
		this.game = game;
		stats = game.getStats();
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		// A 160 by 160 world-unit view that FillViewport stretches to cover the whole window,
		// cropping whichever axis overflows.
		viewport = new FillViewport(160, 160, camera);
	}
	
	@Override
	public void resize (int width, int height) {
		// Passing false leaves the camera where render puts it, on the player, instead of
		// recentring it on the world.
		viewport.update(width, height, false);
	}
	
	@Override
	public void show () {
		stats.startLevel();
		LabyrinthGenerator generator = new LabyrinthGenerator(stats.getDifficulty());
		labyrinth = generator.getLabyrinth();
		player = new Player(labyrinth, generator.getPlayerX(), generator.getPlayerY());
	}
	
	@Override
	public void render (float delta) {
		stats.addTime(delta);
		labyrinth.update();
		player.update();
		camera.position.set(player.getCenterX(), player.getCenterY(), 0);
		viewport.apply();
		batch.setProjectionMatrix(camera.projection);
		batch.setTransformMatrix(camera.view);
		batch.begin();
		labyrinth.draw(batch);
		player.draw(batch);
		batch.end();
		// The item check uses the tile the player stands on after this frame's update, and it
		// comes after drawing, so the last frame is still rendered before the screen switches.
		if (labyrinth.hasItem(player.getStandingOnX(), player.getStandingOnY()) && labyrinth.getItem(player.getStandingOnX(), player.getStandingOnY()) instanceof Treasure) {
			game.setScreen(game.getWinScreen());
			game.getSounds().win();
		}
		if (Gdx.input.isKeyJustPressed(Keys.ESCAPE)) {
			game.setScreen(game.getMenuScreen());
			game.getSounds().end();
		}
	}
	
	@Override
	public void hide () {
		player.dispose();
		labyrinth.dispose();
	}
	
	@Override
	public void dispose () {
		batch.dispose();
		// Material resources are released only here, not in hide, so they outlive each per-level
		// labyrinth.
		Material.disposeAll();
	}
	
}
