package eu.dravito.gdx.robotboxing;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

/**
 * A bitmap font. Supports letters (case-insensitive), digits, space and the characters {@code . : ! @}.
 * Any other character is drawn with a placeholder glyph.
 */
public class Font implements Disposable {

    /**
     * Each Font loads its own copy of the sheet, and every glyph region points into it. Disposing
     * the font invalidates all glyphs.
     */
    private final Texture texture = new Texture("graphics/font.png");
    private final TextureRegion[] letters, digits;
    private final TextureRegion space, period, colon, exclamationMark, atSign, missing;
    private final int size;
    private final Color color;

    /**
     * Creates a new font with size 1 and color white.
     */
    public Font() {
        this(1);
    }

    /**
     * Creates a new font with size {@code size} and color white.
     *
     * @param size the size relative to its native size
     */
    public Font(final int size) {
        this(size, Color.WHITE);
    }

    /**
     * Creates a new font with size {@code size} and color {@code color}.
     *
     * @param size  the size relative to its native size
     * @param color the color to draw the font in
     */
    public Font(final int size, final Color color) {
        // Row 0 must hold the 26 letters in alphabet order. Row 1 holds digits 0 to 9 at cells 0
        // to 9, then space, period, colon, '!' and '@' at cells 10 to 14, and the placeholder at
        // cell 25.
        TextureRegion[][] characters = splitTexture();
        letters = characters[0];
        digits = characters[1];
        space = characters[1][10];
        period = characters[1][11];
        colon = characters[1][12];
        exclamationMark = characters[1][13];
        atSign = characters[1][14];
        missing = characters[1][25];
        this.size = size;
        this.color = color;
    }

    /**
     * Splits the font texture into its individual characters.
     *
     * @return the textures for the characters
     */
    private TextureRegion[][] splitTexture() {
        // The sheet is cut into 5x5 pixel cells. Each cell is then trimmed to its marked width.
        TextureRegion[][] characters = TextureRegion.split(texture, 5, 5);
        for (int y = 0; y < characters.length; ++y) {
            for (int x = 0; x < characters[y].length; ++x) {
                characters[y][x] = analyze(characters[y][x]);
            }
        }
        return characters;
    }

    /**
     * Analyzes a single font character and cuts its width off at the first red pixel in its top row.
     *
     * @param region the character as specified within the font texture
     * @return the character stripped of the marked spacing
     */
    private TextureRegion analyze(TextureRegion region) {
        // A red pixel in the top row marks where the glyph ends, and that column and everything
        // after it are dropped. A cell without red keeps its full width of 5. A marker in the
        // first column gives a glyph of width 0.
        final int red = Color.rgba8888(Color.RED);
        final TextureData data = region.getTexture().getTextureData();
        // The pixel data has to be prepared before consumePixmap can be used to read it.
        if (!data.isPrepared())
            data.prepare();
        final Pixmap pixmap = data.consumePixmap();
        final int y = region.getRegionY();
        for (int x = region.getRegionX(); x < region.getRegionX() + region.getRegionWidth(); ++x) {
            if (pixmap.getPixel(x, y) == red) {
                // The coordinates are relative to the cell, so the width is the marker column
                // minus the cell's left edge.
                region = new TextureRegion(region, 0, 0, x - region.getRegionX(), region.getRegionHeight());
                break;
            }
        }
        // The pixmap is freed only when the texture data says the caller owns it.
        if (data.disposePixmap())
            pixmap.dispose();
        return region;
    }

    /**
     * Draws the integer {@code i} to the batch with the rendering position {@code x} and {@code y} being
     * the rightmost character.
     *
     * @param batch the batch to draw on
     * @param x     the x position in pixels
     * @param y     the y position in pixels
     * @param i     the integer to draw
     */
    public void drawIntRight(final Batch batch, final float x, final float y, final int i) {
        drawStringRight(batch, x, y, stringFromInt(i));
    }

    /**
     * Draws the integer {@code i} to the batch with the rendering position {@code x} and {@code y} being
     * the leftmost character.
     *
     * @param batch the batch to draw on
     * @param x     the x position in pixels
     * @param y     the y position in pixels
     * @param i     the integer to draw
     */
    public void drawIntLeft(final Batch batch, final float x, final float y, final int i) {
        drawStringLeft(batch, x, y, stringFromInt(i));
    }

    /**
     * Creates a string representation of the integer {@code i}.
     *
     * @param i the number to display
     * @return the number as a string
     */
    private String stringFromInt(int i) {
        if (i == Integer.MIN_VALUE) {
            return "-2147483648"; // cannot be negated within the integer range
        }
        // Capacity 11 fits a sign plus the ten digits of the largest int.
        final StringBuilder result = new StringBuilder(11);
        if (i < 0) {
            result.append('-');
            i = -i;
        }
        int[] digits = new int[10];
        int index = 0;
        // A do-while is used so that 0 still produces one digit, "0".
        do {
            digits[index++] = i % 10;
            i /= 10;
        } while (i > 0);
        // Digits were collected least significant first, so they are appended in reverse. For
        // example, 305 is stored as 5, 0, 3 and appended as "305".
        while (index > 0) {
            --index;
            result.append((char) ('0' + digits[index]));
        }
        return result.toString();
    }

    /**
     * Draws the string {@code text} to the batch with the rendering position {@code x} and {@code y} being
     * the rightmost character.
     *
     * @param batch the batch to draw on
     * @param x     the x position in pixels
     * @param y     the y position in pixels
     * @param text  the text to draw
     */
    public void drawStringRight(final Batch batch, final float x, final float y, final String text) {
        drawStringLeft(batch, x - getStringWidth(text), y, text);
    }

    /**
     * Draws the string {@code text} to the batch with the rendering position {@code x} and {@code y} being
     * the leftmost character.
     *
     * @param batch the batch to draw on
     * @param x     the x position in pixels
     * @param y     the y position in pixels
     * @param text  the text to draw
     */
    public void drawStringLeft(final Batch batch, final float x, final float y, final String text) {
        // The batch colour is restored afterwards so the font's tint does not spill onto later
        // draws.
        final Color tmp = batch.getColor();
        batch.setColor(color);
        int offset = 0;
        for (int i = 0; i < text.length(); ++i) {
            TextureRegion region = getRegion(text.charAt(i));
            // Offsets are counted in native pixels with a one pixel gap after each glyph, then
            // scaled by size. With size 2 and glyph widths 3 and 4, the second glyph starts 8
            // pixels to the right.
            int width = size * region.getRegionWidth();
            int height = size * region.getRegionHeight();
            batch.draw(region, x + size * offset, y, width, height);
            offset += region.getRegionWidth() + 1;
        }
        batch.setColor(tmp);
    }

    /**
     * Computes the display size of a string of characters.
     *
     * @param text the text to be measured
     * @return width of the text in pixels
     */
    public int getStringWidth(final String text) {
        // This must match the spacing in drawStringLeft, or drawStringRight will misalign. The
        // result is the sum of the glyph widths plus one gap per adjacent pair, times size. Widths
        // 3 and 4 at size 2 give (7 + 1) * 2 = 16. An empty string gives 0.
        int width = 0;
        for (int i = 0; i < text.length(); ++i) {
            width += getRegion(text.charAt(i)).getRegionWidth();
        }
        if (!text.isEmpty()) {
            width += text.length() - 1;
        }
        return width * size;
    }

    /**
     * Returns the height of a string.
     *
     * @param text ignored. not used in calculation
     * @return the height of the text in pixels
     */
    public int getStringHeight(final String text) {
        // Every glyph cell is 5 pixels tall, so the text does not affect the result.
        return 5 * size;
    }

    /**
     * Gets the associated {@link TextureRegion} for a single character.
     *
     * @param c the character to return the {@link TextureRegion} for
     * @return the {@link TextureRegion}
     */
    private TextureRegion getRegion(final char c) {
        // Lowercase and uppercase letters share the same glyphs.
        if (c >= 'a' && c <= 'z') {
            return letters[c - 'a'];
        } else if (c >= 'A' && c <= 'Z') {
            return letters[c - 'A'];
        } else if (c >= '0' && c <= '9') {
            return digits[c - '0'];
        } else switch (c) {
            case ' ':
                return space;
            case '.':
                return period;
            case ':':
                return colon;
            case '!':
                return exclamationMark;
            case '@':
                return atSign;
            default:
                // Anything unsupported, including other punctuation and '-', gets the placeholder
                // glyph.
                return missing;
        }
    }

    @Override
    public void dispose() {
        texture.dispose();
    }

}
