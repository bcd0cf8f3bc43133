/*
 * Captures a rectangle of the current frame buffer and writes it as a PNG under screenshots/,
 * naming the file after the current time. The public two-argument method swallows any exception
 * from trySaveScreenshot, so a failed capture just saves nothing. The rows are flipped before
 * writing because the frame buffer is read bottom row first.
 */
package eu.dravito.gdx.labyrinthchallenge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import eu.dravito.gdx.labyrinthchallenge.util.ScreenshotFactory;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DesktopScreenshotFactory implements ScreenshotFactory {

	private SimpleDateFormat format;
	
	public DesktopScreenshotFactory() {
		format = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss");
	}
	
	@Override
	public void saveScreenshot() {
		saveScreenshot(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	@Override
	public void saveScreenshot(int x, int y, int w, int h) {
		try {
			trySaveScreenshot(x, y, w, h);
		} catch (Exception e) {
			// just don't save a screenshot if it doesn't work
		}
	}
	
	public void trySaveScreenshot(int x, int y, int w, int h) {
		String text = format.format(new Date());
		FileHandle fileHandle = new FileHandle("screenshots/screenshot_" + text + ".png");
		int count = 0;
		// If the timestamped name is taken, the suffixes _0, _1 and so on are tried in turn until
		// a name is free.
		while (fileHandle.exists()) {
			fileHandle = new FileHandle("screenshots/screenshot_" + text + "_" + (count++) + ".png");
		}
		Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);
		flip(pixmap);
		PixmapIO.writePNG(fileHandle, pixmap);
		pixmap.dispose();
	}
	
	private void flip(Pixmap pixmap) {
		int w = pixmap.getWidth();
		int h = pixmap.getHeight();
		ByteBuffer pixels = pixmap.getPixels();
		byte[] bytes = new byte[w * h * 4];
		int numBytesPerLine = w * 4;
		for (int y = 0; y < h; y++) {
			pixels.position((h - y - 1) * numBytesPerLine);
			pixels.get(bytes, y * numBytesPerLine, numBytesPerLine);
		}
		// clear() puts the position back at 0, so put() overwrites the buffer from the start with
		// the reversed rows.
		pixels.clear();
		pixels.put(bytes);
	}
}
