/*
 * Level-complete screen that draws a background fitted to the window, a badge for the difficulty
 * just finished, the level and total times from the shared Stats, and an Overlay on top. Space
 * starts another level on the play screen without resetting Stats, and escape returns to the menu.
 * All textures, the font and the batch are owned here and released in dispose.
 */
package eu.dravito.gdx.labyrinthchallenge.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import eu.dravito.gdx.labyrinthchallenge.LabyrinthGame;
import eu.dravito.gdx.labyrinthchallenge.util.Overlay;
import eu.dravito.gdx.labyrinthchallenge.util.Stats;

public class WinScreen extends ScreenAdapter {
	
	private LabyrinthGame game;
	private Stats stats;
	private Batch batch;
	private Texture win;
	private Viewport viewport;
	private Texture easy, medium, hard, brutal;
	private BitmapFont font;
	private Overlay overlay;
	
	public WinScreen (LabyrinthGame game) {
		this.game = game;
		stats = game.getStats();
		batch = new SpriteBatch();
		win = new Texture("interface/win.png");
		viewport = new FitViewport(win.getWidth(), win.getHeight());
		easy = new Texture("interface/difficulty/easy.png");
		medium = new Texture("interface/difficulty/medium.png");
		hard = new Texture("interface/difficulty/hard.png");
		brutal = new Texture("interface/difficulty/brutal.png");
		font = new BitmapFont(Gdx.files.internal("interface/font.fnt"));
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
		// Because this is an else-if, only one transition happens per frame, even if both keys
		// were pressed.
		if (Gdx.input.isKeyJustPressed(Keys.SPACE)) {
			game.setScreen(game.getPlayScreen());
			game.getSounds().start();
		} else if (Gdx.input.isKeyJustPressed(Keys.ESCAPE)) {
			game.setScreen(game.getMenuScreen());
			game.getSounds().end();
		}
		overlay.update(delta);
		viewport.apply();
		batch.setProjectionMatrix(viewport.getCamera().projection);
		batch.setTransformMatrix(viewport.getCamera().view);
		batch.begin();
		batch.draw(win, 0, 0);
		drawDifficulty();
		font.draw(batch, formatTime(stats.getLevelTime()), 66, 56);
		font.draw(batch, formatTime(stats.getTotalTime()), 66, 46);
		overlay.draw(batch);
		batch.end();
	}
	
	public void drawDifficulty () {
		switch (stats.getDifficulty()) {
			// Difficulties 1 to 3 each get their own badge. Every other value falls to the brutal
			// badge followed by the amount above 3, so difficulty 5 shows "(2)" two pixels right
			// of the badge's edge.
			case 1: batch.draw(easy, 65, 57); break;
			case 2: batch.draw(medium, 65, 57); break;
			case 3: batch.draw(hard, 65, 57); break;
			default:
				batch.draw(brutal, 65, 57);
				font.draw(batch, "(" + (stats.getDifficulty() - 3) + ")", 67 + brutal.getWidth(), 66);
		}
	}
	
	private String formatTime (float timeInSeconds) {
		float time = timeInSeconds;
		// Splits the seconds by peeling off whole hours, minutes and seconds in turn. For example,
		// 3725.25 gives 1 hour leaving 125.25, then 2 minutes leaving 5.25, then 5 seconds and 250
		// ms, which is formatted as "01:02:05.250".
		int hours = (int) (time / (60f * 60f));
		time -= hours * (60 * 60);
		int minutes = (int) (time / 60f);
		time -= minutes * 60;
		int seconds = (int) time;
		time -= seconds;
		int millis = (int) (time * 1000);
		return pad(hours, 2) + ":" + pad(minutes, 2) + ":" + pad(seconds, 2) + "." + pad(millis, 3);
	}
	
	private String pad (int n, int l) {
		return pad(String.valueOf(n), l);
	}
	
	private String pad (String s, int l) {
		// Left-pads with zeros up to length l. Strings already that long, such as 100 hours, come
		// back unchanged.
		while (s.length() < l) {
			s = "0" + s;
		}
		return s;
	}
	
	@Override
	public void dispose () {
		overlay.dispose();
		win.dispose();
		easy.dispose();
		medium.dispose();
		hard.dispose();
		brutal.dispose();
		font.dispose();
		batch.dispose();
	}
	
}
