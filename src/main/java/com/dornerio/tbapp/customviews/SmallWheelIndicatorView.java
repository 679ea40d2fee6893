/*
 * Draws a ring-shaped progress indicator sized to the view. Each onDraw first paints a full
 * light-grey circle, then paints the filled share of 360 degrees from the top, clockwise. That
 * share is split among the added segments in proportion to their weights, each in its own colour.
 */
package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * A small progress ring: a grey track with the filled percent drawn over it from the top,
 * clockwise, in the colours of its segments.
 */
public class SmallWheelIndicatorView extends View {

    /**
     * Drawn in insertion order; each segment's weight is measured against the sum of all weights
     * at draw time.
     */
    private final List<WheelSegment> segments = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Kept within 0..100 by setFilledPercent.
     */
    private float filledPercent;

    public SmallWheelIndicatorView(Context context) {
        this(context, null);
    }

    public SmallWheelIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke style makes drawArc paint only the ring outline, not filled wedges.
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Does not invalidate; call redraw() after adding segments to see them.
     */
    public void addSegment(WheelSegment segment) {
        segments.add(segment);
    }

    public void setFilledPercent(float filledPercent) {
        // Out-of-range input is clamped, e.g. 120 becomes 100 and -5 becomes 0.
        this.filledPercent = Math.max(0f, Math.min(100f, filledPercent));
        invalidate();
    }

    public void redraw() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ring thickness is an eighth of the smaller side, e.g. 80x120 gives 10px; the bounds are
        // inset by half of it so the stroke stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        float total = 0;
        for (WheelSegment segment : segments) {
            total += segment.weight;
        }
        // -90 degrees is the top of the circle in Canvas angles, which grow clockwise.
        float start = -90;
        float filled = filledPercent * 3.6f;
        for (WheelSegment segment : segments) {
            // With no segments or a zero weight sum, only the grey track is drawn, avoiding
            // division by zero.
            if (total <= 0) break;
            // Example: 50% fill is 180 degrees; weights 1 and 3 give sweeps of 45 and 135 degrees.
            float sweep = filled * segment.weight / total;
            paint.setColor(segment.color);
            canvas.drawArc(bounds, start, sweep, false, paint);
            start += sweep;
        }
    }
}
