/*
 * Keeps three labyrinths with different ground and wall materials and cross-fades from the current
 * one to a next one. update advances the fade by each frame's delta time and makes next the
 * current one once time reaches total; draw paints current opaque and overlays next at the
 * interpolated alpha.
 */
package eu.dravito.gdx.labyrinthchallenge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;

public class TripleLabyrinth {

	private Labyrinth labyrinths[];

	private Labyrinth current;
	private Labyrinth next;
	private Interpolation interpolation;
	private float time;
	private float total;

	private float alpha;

	public TripleLabyrinth() {
		labyrinths = new Labyrinth[3];
		labyrinths[0] = new Labyrinth(Material.GRASS, Material.STONE);
		labyrinths[1] = new Labyrinth(Material.DIRT, Material.GRASS);
		labyrinths[2] = new Labyrinth(Material.STONE, Material.DIRT);
		current = labyrinths[0];
	}

	private boolean isChanging() {
		return next != null;
	}

	public void update() {
		if (isChanging()) {
			time += Gdx.graphics.getDeltaTime();
			if (time >= total) {
				current = next;
				next = null;
				interpolation = null;
			} else {
				// time / total rises from 0 toward 1; for example, 0.5 s into a 2 s fade gives
				// apply(0.25).
				alpha = interpolation.apply(time / total);
			}
		}
	}

	public void draw(Batch batch, float x, float y) {
		current.draw(batch, x, y, 1f);
		if (isChanging()) {
			next.draw(batch, x, y, alpha);
		}
	}

}
