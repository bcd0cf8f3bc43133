/*
 * Plays the thruster as a start sound, a looped middle and an end sound, acting only when the
 * thrusting flag changes, so calling it every frame with the same value does nothing.
 */
package eu.dravito.gdx.asteroids.world.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class ThrusterSound {

	private Sound start;
	private Sound on;
	private Sound end;

	private boolean thrusting;
	private long id;

	public ThrusterSound() {
		start = Gdx.audio.newSound(Gdx.files.internal("sounds/thruster-start.wav"));
		on = Gdx.audio.newSound(Gdx.files.internal("sounds/thruster-on.wav"));
		end = Gdx.audio.newSound(Gdx.files.internal("sounds/thruster-end.wav"));
	}

	public void setThrusting(boolean thrusting) {
		if (!this.thrusting && thrusting) {
			start.play();
			// The loop's id is kept so that the later stop ends this instance.
			id = on.play();
			on.setLooping(id, true);
		}
		if (this.thrusting && !thrusting) {
			on.stop(id);
			end.play();
		}
		this.thrusting = thrusting;
	}

	public void dispose() {
		end.dispose();
		on.dispose();
		start.dispose();
	}
}
