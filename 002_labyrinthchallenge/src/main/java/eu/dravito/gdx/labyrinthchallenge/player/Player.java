package eu.dravito.gdx.labyrinthchallenge.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;

import eu.dravito.gdx.labyrinthchallenge.labyrinth.Labyrinth;
import eu.dravito.gdx.labyrinthchallenge.labyrinth.Material;

/**
 * The Player. It our jimpy hero searching for loot.
 */
public class Player {

	private Labyrinth labyrinth;
	private Sprite sprite;
	private Animation anim;
	private float time;
	private Interpolator<Integer> x, y;
	private Interpolator<Float> rotation;

	/**
	 * Creates a new Player, loading the graphics and setting the coordinates.
	 * 
	 * @param labyrinth
	 *     The Labyrinth.
	 * @param x
	 *     Our x-position.
	 * @param y
	 *     Our y-position.
	 */
	public Player(Labyrinth labyrinth, int x, int y) {
		// Four frames of 0.05 s make a 0.2 s cycle. With the default non-looping play mode,
		// starting at 0.2 shows the last frame, the idle one, until a move resets time to 0.
		this.time = 0.2f;
		this.labyrinth = labyrinth;

		createGraphics();

		// 0.2 s per tile matches one walk cycle. Fresh interpolators report changing, so input is
		// ignored for the first 0.2 s.
		this.x = new Interpolator<>(x, 0.2f, Interpolation.linear);
		this.y = new Interpolator<>(y, 0.2f, Interpolation.linear);
		// Angles are 0 right, 90 up, 180 left, 270 down, and the player starts facing up.
		this.rotation = new Interpolator<>(90f, 0.1f, Interpolation.pow2);
	}

	/**
	 * Create the Graphics.
	 * This loads the Image and creates the animation. 
	 */
	private void createGraphics() {
		// Load the image and create the animation.
		Texture texture = new Texture("graphics/player.png");
		TextureRegion[][] frames = TextureRegion.split(texture, 32, 32);
		anim = new Animation(0.05f, new TextureRegion[] { frames[0][1], frames[0][0], frames[0][2], frames[0][0] });
		sprite = new Sprite(frames[0][0]);
	}

	/**
	 * Getter for the x cord we are standing on.
	 * 
	 * @return
	 *     The x cord we are standing on.
	 */
	public int getStandingOnX() {
		// During a move this is still the cell being left.
		return x.isChanging() ? x.getOld() : x.getCurrent();
	}

	/**
	 * Getter for the y cord we are standing on.
	 * 
	 * @return
	 *     The y cord we are standing on.
	 */
	public int getStandingOnY() {
		return y.isChanging() ? y.getOld() : y.getCurrent();
	}

	/**
	 * Getter for the center x on the sprite.
	 * 
	 * @return
	 *     The center x.
	 */
	public float getCenterX() {
		return sprite.getX() + sprite.getWidth() / 2;
	}

	/**
	 * Getter for the center y on the sprite.
	 * 
	 * @return
	 *     The center y.
	 */
	public float getCenterY() {
		return sprite.getY() + sprite.getHeight() / 2;
	}

	/**
	 * Updates the animation and movement, this should be called every frame.
	 */
	public void update() {
		time += Gdx.graphics.getDeltaTime();
		// Directions are checked in this order. Once one starts a move, notChanging() turns false
		// and the rest are skipped this frame. Facing changes even when a wall blocks the move,
		// and rotation never blocks movement.
		if (goUp()) {
			if (labyrinth.isTopClear(x.getCurrent(), y.getCurrent())) {
				time = 0;
				y.interpolate(y.getCurrent() + 1);
			}
			rotation.interpolate(90f);
		}
		if (goDown()) {
			if (labyrinth.isBottomClear(x.getCurrent(), y.getCurrent())) {
				time = 0;
				y.interpolate(y.getCurrent() - 1);
			}
			if (rotation.getCurrent() == 0) {
				// Starting from 360 instead of 0 makes the turn 90 degrees rather than 270.
				rotation.interpolate(360f, 270f);
			} else {
				rotation.interpolate(270f);
			}
		}
		if (goRight()) {
			if (labyrinth.isRightClear(x.getCurrent(), y.getCurrent())) {
				time = 0;
				x.interpolate(x.getCurrent() + 1);
			}
			if (rotation.getCurrent() == 270) {
				// -90 is the same facing as 270, so the turn to 0 takes the short 90 degrees.
				rotation.interpolate(-90f, 0f);
			} else {
				rotation.interpolate(0f);
			}
		}
		if (goLeft()) {
			if (labyrinth.isLeftClear(x.getCurrent(), y.getCurrent())) {
				time = 0;
				x.interpolate(x.getCurrent() - 1);
			}
			rotation.interpolate(180f);
		}

		if (interact()) {
			// This is not gated by notChanging(), so during a move it acts on the destination
			// cell.
			labyrinth.interact(x.getCurrent(), y.getCurrent());
		}

		// Update the sprite
		sprite.setRegion(anim.getKeyFrame(time));

		x.update();
		y.update();
		rotation.update();
		// One tile is Material.SIZE pixels, matching the 32x32 frames.
		sprite.setPosition(x.getValue() * Material.SIZE, y.getValue() * Material.SIZE);
		sprite.setRotation(rotation.getValue());
	}

	/**
	 * Going up means, pressing the up key, or tapping in the upper middle of the screen. 
	 * 
	 * @return
	 *     <b>true</b> if we try to move up, <b>false</b> otherwise.
	 */
	private boolean goUp() {
		// Input y grows downward from the top edge, so a small y is the upper quarter. The outer
		// quarters are left and right at any height; the middle half is split into top, bottom and
		// centre.
		boolean touched = Gdx.input.isTouched() && Gdx.input.getX() > Gdx.graphics.getWidth() * .25
				&& Gdx.input.getX() < Gdx.graphics.getWidth() * .75 && Gdx.input.getY() < Gdx.graphics.getHeight() * .25;
		boolean pressed = Gdx.input.isKeyPressed(Input.Keys.UP);
		return (touched || pressed) && notChanging();
	}

	/**
	 * Going down means, pressing the down key, or tapping in the bottom middle of the screen. 
	 * 
	 * @return
	 *     <b>true</b> if we try to move down, <b>false</b> otherwise.
	 */
	private boolean goDown() {
		boolean touched = Gdx.input.isTouched() && Gdx.input.getX() > Gdx.graphics.getWidth() * .25
				&& Gdx.input.getX() < Gdx.graphics.getWidth() * .75 && Gdx.input.getY() > Gdx.graphics.getHeight() * .75;
		boolean pressed = Gdx.input.isKeyPressed(Input.Keys.DOWN);
		return (touched || pressed) && notChanging();
	}

	/**
	 * Going right means, pressing the right key, or tapping on the right side of the screen. 
	 * 
	 * @return
	 *     <b>true</b> if we try to move right, <b>false</b> otherwise.
	 */
	private boolean goRight() {
		boolean touched = Gdx.input.isTouched() && Gdx.input.getX() > Gdx.graphics.getWidth() * .75;
		boolean pressed = Gdx.input.isKeyPressed(Input.Keys.RIGHT);
		return (touched || pressed) && notChanging();
	}

	/**
	 * Going left means, pressing the left key, or tapping on the left side of the screen. 
	 * 
	 * @return
	 *     <b>true</b> if we try to move left, <b>false</b> otherwise.
	 */
	private boolean goLeft() {
		boolean touched = Gdx.input.isTouched() && Gdx.input.getX() < Gdx.graphics.getWidth() * .25;
		boolean pressed = Gdx.input.isKeyPressed(Input.Keys.LEFT);
		return (touched || pressed) && notChanging();
	}

	/**
	 * Check if we try to interact with something. Interacting means pressing space or tapping in the middle of the screen.
	 * 
	 * @return
	 *     <b>true</b> if we try to interact, <b>false</b> otherwise.
	 */
	private boolean interact() {
		// justTouched and isKeyJustPressed fire once per press, while movement reads held state
		// and repeats while held.
		boolean touched = Gdx.input.justTouched() && Gdx.input.getX() > Gdx.graphics.getWidth() * .25
				&& Gdx.input.getX() < Gdx.graphics.getWidth() * .75 && Gdx.input.getY() > Gdx.graphics.getHeight() * .25
				&& Gdx.input.getY() < Gdx.graphics.getHeight() * .75;
		boolean pressed = Gdx.input.isKeyJustPressed(Input.Keys.SPACE);
		return touched || pressed;
	}

	/**
	 * Check if we are currently changing.
	 * This means our x/y position is currently interpolating.
	 * 
	 * @return
	 *     <b>true</b> if neither our x nor y position is currently interpolating, <b>false</b> otherwise.
	 */
	private boolean notChanging() {
		return !x.isChanging() && !y.isChanging();
	}

	/**
	 * Draw the player on the Screen.
	 * 
	 * @param batch
	 *     The screen batch.
	 */
	public void draw(Batch batch) {
		sprite.draw(batch);
	}

	/**
	 * Dispose the texture.
	 */
	public void dispose() {
		// The texture is shared by all animation frames and the sprite.
		sprite.getTexture().dispose();
	}
}
