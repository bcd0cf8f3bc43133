/*
 * Draws an animated backdrop: sky and ground strips scrolling at different speeds, a title image
 * whose tint cycles through hues, a fixed overlay, and a rotating caption. update advances all the
 * timers, so motion only shows if it runs before draw. dispose releases everything built in the
 * constructor.
 */
package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Disposable;

public class UIBackground implements Disposable {

	private static final String[] texts = { "gamedev.example", "Thanks for playing!", "@RetroPixelDev", "Ludum Dare rocks!" };

	private final TilingTexture sky;
	private final TilingTexture ground;
	private final Texture title;
	private final Texture overlay;
	private final Font font;
	private float titleColor = 0;
	private float time = 0;

	public UIBackground(String name) {
		sky = new TilingTexture("graphics/ui-background/sky.png");
		ground = new TilingTexture("graphics/ui-background/ground.png");
		title = new Texture("graphics/ui-background/" + name + "-title.png");
		overlay = new Texture("graphics/ui-background/" + name + "-overlay.png");
		font = new Font();
	}

	public void update(float delta) {
		sky.move(5 * delta);
		ground.move(1 * delta);
		// The hue wraps at 1, so a full color cycle takes about 3.3 s at 0.3 per second. time
		// wraps at 20 s, which gives each of the four captions 5 s.
		titleColor = (titleColor + 0.3f * delta) % 1;
		time = (time + delta) % (5 * texts.length);
	}

	public void draw(Batch batch) {
		sky.draw(batch, 0, 0, RobotBoxingGame.WIDTH);
		ground.draw(batch, 0, 0, RobotBoxingGame.WIDTH);
		batch.setColor(hsvColor(titleColor, 1, 1));
		batch.draw(title, 0, 0);
		batch.setColor(Color.WHITE);
		batch.draw(overlay, 0, 0);
		// The cast binds before the division, so time 12.7 becomes 12 and shows caption 2.
		font.drawStringLeft(batch, 1, 1, texts[(int) time / 5]);
		font.drawStringRight(batch, RobotBoxingGame.WIDTH - 1, 1, "LD34");
	}

	private Color hsvColor(float hue, float saturation, float value) {
		if (saturation == 0) {
			return new Color(value, value, value, 1);
		}
		// Hue from 0 to 1 maps to one of six sectors. For hue 0.5, h = 3 and f = 0, so with full
		// saturation and value the result is 0, 1, 1. Sector 0 falls to the default branch.
		int h = (int) (hue * 6);
		float f = hue * 6 - h;
		float p = value * (1f - saturation);
		float q = value * (1f - saturation * f);
		float t = value * (1f - saturation * (1f - f));
		switch (h) {
			case 1: return new Color(q, value, p, 1);
			case 2: return new Color(p, value, t, 1);
			case 3: return new Color(p, q, value, 1);
			case 4: return new Color(t, p, value, 1);
			case 5: return new Color(value, p, q, 1);
			default: return new Color(value, t, p, 1);
		}
	}

	@Override
	public void dispose() {
		font.dispose();
		overlay.dispose();
		title.dispose();
		ground.dispose();
		sky.dispose();
	}

}
