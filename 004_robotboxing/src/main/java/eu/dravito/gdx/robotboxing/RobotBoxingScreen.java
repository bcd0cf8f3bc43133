/*
 * The contract each game screen meets: lifecycle hooks, three input actions, and per-frame update,
 * move and draw.
 */
package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface RobotBoxingScreen {

	void show();
	void hide();
	void pause();
	void resume();

	void actionCancel();
	void actionOne();
	void actionTwo();

	void update();
	void move();
	void draw(Batch batch);

}
