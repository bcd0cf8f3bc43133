/*
 * Scrolls one texture sideways as an endless strip; offset grows with each move and wraps at the
 * texture width.
 */
package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Disposable;

public class TilingTexture implements Disposable {

	private final Texture texture;

	private float offset = 0;

	public TilingTexture(String internalPath) {
		this(new Texture(internalPath));
	}

	public TilingTexture(Texture texture) {
		this.texture = texture;
	}

	public void move(float delta) {
		offset = (offset + delta) % texture.getWidth();
	}

	public void draw(Batch batch, float x, float y, float w) {
		// With width 32, offset 10 and w 128, copies land at -10, 22, 54, 86 and 118, which covers
		// the whole span.
		for (float pos = x - offset; pos < x + w; pos += texture.getWidth()) {
			batch.draw(texture, pos, y);
		}
	}

	@Override
	public void dispose() {
		texture.dispose();
	}

}
