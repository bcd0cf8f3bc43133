/*
 * Base for game screens: builds a stage on a ScreenFitViewport sized by the game constants, keeps
 * the game's input and world, and makes hint labels listing only the controls present. Each draw
 * renders the stage between closing and reopening the game batch, then checks F2 to save a
 * screenshot of the viewport area.
 */
package eu.dravito.gdx.asteroids.screen.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.Viewport;

import eu.dravito.gdx.asteroids.AsteroidsGame;
import eu.dravito.gdx.asteroids.Constants;
import eu.dravito.gdx.asteroids.input.AsteroidsInput;
import eu.dravito.gdx.asteroids.world.AsteroidsWorld;

public class AsteroidsScreen extends StageScreen{

	protected AsteroidsGame game;
	protected AsteroidsInput input;
	protected AsteroidsWorld world;
	
	public AsteroidsScreen(final AsteroidsGame game) {
		super(new ScreenFitViewport(Constants.WIDTH, Constants.HEIGHT));
		
		this.game = game;
		this.input = game.getAsteroidsInput();
		this.world = game.getAsteroidsWorld();
	}

	/**
	 * Joins the available controls, so both give "ENTER - A BUTTON", keyboard only gives "ENTER",
	 * and neither gives an empty string.
	 */
	protected Label createPlayHint() {
		StringBuilder text = new StringBuilder();
		
		if(input.keyboardAvailable()) {
			text.append("ENTER");
		}
		
		if(input.keyboardAvailable() && input.controllerAvailable()) {
			text.append(" - ");
		}
		
		if(input.controllerAvailable()) {
			text.append("A BUTTON");
		}
		
		return right(hint(text.toString()));
	}
	
	protected Label createBackHint() {
		StringBuilder text = new StringBuilder();
		
		if(input.keyboardAvailable()) {
			text.append("BACKSPACE");
		}
		
		if(input.keyboardAvailable() && input.controllerAvailable()) {
			text.append(" - ");
		}
		
		if(input.controllerAvailable()) {
			text.append("B BUTTON");
		}
		
		return hint(text.toString());
	}

	
	@Override
	public void draw() {
		// The game batch is open on entry; closing it around the stage draw and reopening it
		// afterwards leaves it open for the caller.
		game.getBatch().end();
		super.draw();
		game.getBatch().begin();
		
		checkScreenshot();
	}
	
	private void checkScreenshot() {
		if(Gdx.input.isKeyJustPressed(Keys.F2)) {
			takeScreenshot();
		}
	}
	
	private void takeScreenshot() {
		Viewport v = stage.getViewport();
		ScreenshotFactory.saveScreenshot(v.getScreenX(), v.getScreenY(), v.getScreenWidth(), v.getScreenHeight());
	}
	
}
