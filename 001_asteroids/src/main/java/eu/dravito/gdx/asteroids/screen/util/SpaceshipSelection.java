/*
 * Three-ship carousel for picking a player type: the middle slot is the selection, drawn at double
 * scale, with the others offset 160 units times the scale to each side. Rotations reorder the
 * slots and ask each ship to move and scale to its new place, and update must run each frame so
 * input is read and the ships advance. Size and position changes resize every ship to the actor
 * and recentre all on its centre.
 */
package eu.dravito.gdx.asteroids.screen.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import eu.dravito.gdx.asteroids.input.AsteroidsInput;
import eu.dravito.gdx.asteroids.world.player.PlayerType;
import eu.dravito.gdx.asteroids.world.player.SelectionPlayer;

public class SpaceshipSelection extends Actor {
	
	private AsteroidsInput input;
	private SelectionPlayer [] players;
	private float scale;
	
	private boolean touch;
	
	public SpaceshipSelection(AsteroidsInput input) {
		touch = false;
		this.input = input;
		players = new SelectionPlayer[3];
		players[0] = new SelectionPlayer(PlayerType.ARROW);
		players[1] = new SelectionPlayer(PlayerType.HARMONY);
		players[2] = new SelectionPlayer(PlayerType.INFINEON);
		
		setGraphicsScale(1f);
		setLayout();
	}
	
	/**
	 * Sets offsets and scales at once, unlike the rotations, which use moveTo and scaleTo.
	 */
	public void setGraphicsScale(float scale) {
		this.scale = scale;
		players[0].setOffset(-160f * scale);
		players[1].setOffset(0f);
		players[2].setOffset(160f * scale);
		players[0].setScale(scale);
		players[1].setScale(scale * 2);
		players[2].setScale(scale);
	}
	
	public void setTouch(boolean touch) {
		this.touch = touch;
	}
	
	@Override
	protected void sizeChanged() {
		setLayout();
	}
	
	@Override
	protected void positionChanged() {
		setLayout();
	}
	
	private void setLayout() {
		setSize();
		setCenter();
	}
	
	private void setSize() {
		for(SelectionPlayer player:players) {
			player.setSize(getWidth(), getHeight());
		}
	}
	
	private void setCenter() {
		float x = getX(Align.center);
		float y = getY(Align.center);
		players[0].setCenter(x, y);
		players[1].setCenter(x, y);
		players[2].setCenter(x, y);
	}
	
	public PlayerType getSelected() {
		return players[1].getType();
	}
	
	public void update() {
		checkInput();
		updatePlayers();
	}
	
	private void checkInput() {
		if(input.isGoLeft(touch)) rotateLeft();
		if(input.isGoRight(touch)) rotateRight();
	}
	
	/**
	 * Shifts slots left, so from the initial order ARROW, HARMONY, INFINEON becomes HARMONY,
	 * INFINEON, ARROW and INFINEON is selected; the ship wrapping from left to right is the only
	 * one given true.
	 */
	public void rotateLeft() {
		SelectionPlayer temp = players[0];
		players[0] = players[1];
		players[1] = players[2];
		players[2] = temp;
		
		players[0].moveTo(-160f * scale, false);
		players[1].moveTo(0f, false);
		players[2].moveTo(160f * scale, true);
		
		updateScale();
	}
	
	/**
	 * Mirror of rotateLeft; here the ship wrapping from right to left is the only one given true.
	 */
	public void rotateRight() {
		SelectionPlayer temp = players[2];
		players[2] = players[1];
		players[1] = players[0];
		players[0] = temp;
		
		players[0].moveTo(-160f * scale, true);
		players[1].moveTo(0f, false);
		players[2].moveTo(160f * scale, false);
		
		updateScale();
	}
	
	private void updateScale() {
		players[0].scaleTo(scale);
		players[1].scaleTo(scale * 2);
		players[2].scaleTo(scale);
	}
	
	private void updatePlayers() {
		for(SelectionPlayer player:players) player.update();
	}
	
	@Override
	public void draw(Batch batch, float delta) {
		for(SelectionPlayer player:players) player.draw(batch);
	}
	
	public void dispose() {
		for(SelectionPlayer player:players) player.dispose();
	}
	
}
