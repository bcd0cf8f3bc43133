/*
 * Holds a point count that starts at zero and rises by one per increase. It is drawn at 4,4 with
 * its own font, which dispose releases.
 */
package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Disposable;

public class Score implements Disposable {

	private final Font font;

	private int score = 0;

	public Score() {
		font = new Font(2);
	}

	public void reset() {
		score = 0;
	}

	public void increase() {
		score++;
	}

	public int getScore() {
		return score;
	}

	public void draw(Batch batch) {
		font.drawIntLeft(batch, 4, 4, score);
	}

	@Override
	public void dispose() {
		font.dispose();
	}

}
