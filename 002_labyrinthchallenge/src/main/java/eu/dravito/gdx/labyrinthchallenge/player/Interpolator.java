package eu.dravito.gdx.labyrinthchallenge.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;

/**
 * A helper class for interpolating between values.
 * 
 * @param <V>
 *     The Type interpolated.
 */
public class Interpolator<V extends Number> {

	private V old, current;
	private float time, total;
	private Interpolation interpolation;
	private float value;

	/**
	 * Time starts at 0, so isChanging() is true for the first total seconds even though old equals
	 * current.
	 */
	public Interpolator(V start, float time, Interpolation interpolation) {
		this.old = start;
		this.current = start;
		this.time = 0;
		this.total = time;
		this.interpolation = interpolation;
		this.value = start.floatValue();
	}

	/**
	 * Gets the old value.
	 * 
	 * @return
	 *     The old value.
	 */
	public V getOld() {
		return old;
	}

	/**
	 * Gets the target value.
	 * 
	 * @return
	 *     The target value.
	 */
	public V getCurrent() {
		return current;
	}

	/**
	 * Gets the current interpolation value.
	 * 
	 * @return
	 *     The current value between old and target.
	 */
	public float getValue() {
		return value;
	}

	/**
	 * Interpolates between <i>target</i> and <i>new</i>.
	 * Before calling update, <i>old</i> equals <i>target</i>.
	 * 
	 * @param next
	 *     The new value.
	 */
	public void interpolate(V next) {
		// This starts from the previous target, not the displayed value, so calling it mid-change
		// makes getValue() jump.
		interpolate(current, next);
	}

	/**
	 * Interpolates between the <i>old</i> and <i>target</i>.
	 * 
	 * @param from
	 *     The old value.
	 * @param to
	 *     The target value.
	 */
	public void interpolate(V from, V to) {
		this.old = from;
		this.current = to;
		this.time = 0;
		// getValue() returns from until the next update().
		this.value = from.floatValue();
	}

	/**
	 * Updates the value according to the delta time and internal time.
	 * Should be called to be anything interesting.
	 */
	public void update() {
		update(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Updates the value, like {@link #update()} but allows you to also set the delta time between frames.
	 * 
	 * @param delta
	 *     The delta time between frames.
	 */
	public void update(float delta) {
		time += delta;
		if (isChanging()) {
			// Here time / total lies in [0, 1). With total 0 this branch is skipped and the value
			// snaps to current.
			value = interpolation.apply(old.floatValue(), current.floatValue(), time / total);
		} else {
			// Once time reaches total, the value lands exactly on current.
			value = current.floatValue();
		}
	}

	/**
	 * Checks if a change is currently happening.
	 * 
	 * @return
	 *     <b>true</b> if the interpolation is currently running, <b>false</b> otherwise.
	 */
	public boolean isChanging() {
		return time < total;
	}
}
