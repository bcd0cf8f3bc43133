/*
 * Level-changing item: interacting plays its sound and moves the labyrinth one level up or down,
 * and drawing places its rotated sprite on a tile.
 */
package eu.dravito.gdx.labyrinthchallenge.items;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import eu.dravito.gdx.labyrinthchallenge.labyrinth.Labyrinth;
import eu.dravito.gdx.labyrinthchallenge.labyrinth.Material;

public class Teleporter implements Item {

	private Sprite sprite;
	private Sound sound;
	private boolean up;

	public Teleporter(boolean up, int rotation) {
		sprite = new Sprite(new Texture("graphics/teleporter-" + (up ? "up" : "down") + ".png"));
		// Rotation counts quarter turns, so 3 gives 270 degrees.
		sprite.setRotation(rotation * 90);
		sound = Gdx.audio.newSound(Gdx.files.internal("sounds/teleporter-" + (up ? "up" : "down") + ".wav"));
		this.up = up;
	}

	public boolean isUp() {
		return up;
	}

	@Override
	public void interact(Labyrinth labyrinth) {
		sound.play();
		if (up) {
			labyrinth.goUp();
		} else {
			labyrinth.goDown();
		}
	}

	@Override
	public void draw(Batch batch, int x, int y) {
		// Tile coordinates become pixels by multiplying with Material.SIZE, so tile (2, 3) is
		// drawn at (64, 96).
		sprite.setX(x * Material.SIZE);
		sprite.setY(y * Material.SIZE);
		sprite.draw(batch);
	}

	@Override
	public void dispose() {
		// Disposes the texture it loaded itself in the constructor.
		sound.dispose();
		sprite.getTexture().dispose();
	}
}
