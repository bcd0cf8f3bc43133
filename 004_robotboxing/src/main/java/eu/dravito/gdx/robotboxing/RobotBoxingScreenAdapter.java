package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * A {@link RobotBoxingScreen} whose methods do nothing; screens override what they need.
 */
public abstract class RobotBoxingScreenAdapter implements RobotBoxingScreen {

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void actionCancel() {
	}

	@Override
	public void actionOne() {
	}

	@Override
	public void actionTwo() {
	}

	@Override
	public void update() {
	}

	@Override
	public void move() {
	}

	@Override
	public void draw(Batch batch) {
	}

}
