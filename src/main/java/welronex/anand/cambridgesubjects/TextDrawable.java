/*
 * Paints a solid rectangle over its bounds and, when the text is non-empty, bold white text
 * centred on it. Instances come only from Builder.buildRect. setAlpha and setColorFilter change
 * the rectangle and the text together.
 */
package welronex.anand.cambridgesubjects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A rectangle of one colour with its text drawn white and centred over it.
 */
public class TextDrawable extends Drawable {
    private final String text;
    private final Paint fill = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color) {
        this.text = text;
        fill.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(text, color);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, fill);
        if (text != null && !text.isEmpty()) {
            // The text size is half the bounds height, so a 96 px tall drawable gets 48 px text,
            // and the size is set again on every draw.
            textPaint.setTextSize(bounds.height() / 2f);
            // Ascent is negative and descent is positive, so half their sum is the offset from the
            // baseline to the middle of the glyphs. With ascent -44 and descent 12 the baseline
            // lands 16 px below the centre, which puts the middle of the text on the centre line.
            float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
