/*
 * Draws a filled circle with a white bold count in the top right corner of its bounds. setCount
 * turns the number into the text to draw and asks for a redraw, and when there is no text, draw
 * does nothing.
 */
package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A round badge with a count, drawn in the top right corner of a menu icon's layer; nothing is
 * drawn while the count is zero.
 */
public class BadgeDrawable extends Drawable {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String count = "";

    public BadgeDrawable(Context context, int color) {
        badgePaint.setColor(color);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Ten scaled pixels, so the count follows the user's font size setting.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCount(int count) {
        // Example: 150 gives "99+", 7 gives "7", and 0 or a negative count gives no text, which
        // draw skips.
        this.count = count > 99 ? "99+" : count > 0 ? String.valueOf(count) : "";
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (count.isEmpty()) return;
        Rect bounds = getBounds();
        // A quarter of the smaller side, with the centre one radius in from the top and right, so
        // the circle touches those two edges; 48 by 48 bounds give radius 12.
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        // The baseline sits half the measured text height below the centre, so the glyphs are
        // centred on the circle.
        canvas.drawText(count, centerX, centerY + textBounds.height() / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        badgePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the circle takes the filter; the count keeps its white.
        badgePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
