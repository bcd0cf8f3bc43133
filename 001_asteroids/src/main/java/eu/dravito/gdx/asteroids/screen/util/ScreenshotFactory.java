/*
 * Saves a rectangle of the current framebuffer as a PNG under screenshots/, named with the local
 * date and time. The pixels are read, their rows reversed because OpenGL reads from the bottom row
 * up, written out, and then disposed. Any exception is swallowed, so a failed save leaves no file
 * and reports nothing.
 */
package eu.dravito.gdx.asteroids.screen.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.nio.ByteBuffer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class ScreenshotFactory {

    /**
     * Captures the whole back buffer at its current pixel size.
     */
    public static void saveScreenshot() {
        saveScreenshot(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public static void saveScreenshot(int x, int y, int w, int h) {
        try {
            LocalDateTime now = LocalDateTime.now();
            String text = now.format(DateTimeFormatter.ofPattern("uuuu-MM-dd_HH.mm.ss"));
            
            FileHandle fileHandle = new FileHandle("screenshots/screenshot_" + text + ".png");
            
            int count = 0;            
            // Two saves in the same second give screenshot_T.png, then screenshot_T_0.png, then
            // screenshot_T_1.png, until a free name is found.
            while (fileHandle.exists()) {
                fileHandle = new FileHandle("screenshots/screenshot_" + text + "_" + (count++) + ".png");
            }
            
            Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);
            try {
                flip(pixmap);
                PixmapIO.writePNG(fileHandle, pixmap);
            } finally {
                // The pixmap holds native memory, so it is disposed in finally even if the flip or
                // the write throws.
                pixmap.dispose();
            }
        } catch (Exception e) {
            // Do nothing on error
        }
    }
    
    /**
     * Reverses row order through a temporary copy, assuming 4 bytes per pixel: with height 3,
     * source row 2 becomes row 0 and row 0 becomes row 2.
     */
    private static void flip(Pixmap pixmap) {
        int width = pixmap.getWidth();
        int height = pixmap.getHeight();
        ByteBuffer pixels = pixmap.getPixels();

        byte[] temp = new byte[width * height * 4];
        int stride = width * 4;

        for (int i = 0; i < height; i++) {
            pixels.position(((height - i) - 1) * stride);
            pixels.get(temp, i * stride, stride);
        }

        // clear sets the position back to 0 so put overwrites the buffer from its first byte.
        pixels.clear();
        pixels.put(temp);
    }
}
