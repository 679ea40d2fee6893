/*
 * Replaces a run of text with a rounded rectangle in a background colour, then draws the same
 * characters over it in a text colour. getSize reports the run's width rounded to whole pixels, so
 * layout reserves that much space. draw fills from the line's top to its bottom at that width.
 */
package app.bookmark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class HighlightSpan extends ReplacementSpan {

    private int backgroundColor;
    private int textColor;
    /**
     * Corner radius in pixels on both axes, shared by every instance.
     */
    private static int cornerRadius = 8;
    public HighlightSpan(Context context, int backgroundColor, int textColor) {

        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    private float measureSegment(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {

        float measured = measureSegment(paint, text, start, end);

        // draw the background
        RectF rect = new RectF(x,
                top, x + measured, bottom);

        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius,  paint);

        // draw the text again on top
        paint.setColor(textColor);
        // y is the baseline, so the characters are redrawn exactly where they would normally sit.
        canvas.drawText(text, start, end, x, y, paint);

    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {
        // Rounds the measured width to whole pixels, for example 41.6 becomes 42.
        return Math.round(paint.measureText(text, start, end));
    }
}
