/*
 * Sums the weights of the slices added, then draws each as an arc of a thick ring, in the order
 * added, clockwise from the top; adding or clearing slices asks for a redraw.
 */
package com.dornerio.tbapp.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * A ring divided into coloured slices, each as large as its weight against the sum of all.
 */
public class DonutChart extends View {

    /** One part of the ring. */
    public static class Slice {
        public final int color;
        public final float weight;

        public Slice(int color, float weight) {
            this.color = color;
            this.weight = weight;
        }
    }

    private final List<Slice> slices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DonutChart(Context context) {
        this(context, null);
    }

    public DonutChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Arcs are stroked, not filled, which makes the ring.
        paint.setStyle(Paint.Style.STROKE);
    }

    public void clearSlices() {
        slices.clear();
        invalidate();
    }

    public void addSlice(Slice slice) {
        slices.add(slice);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (Slice slice : slices) {
            total += slice.weight;
        }
        // With no slices, or a total of zero or less, nothing is drawn, and the division below
        // never meets a zero total.
        if (total <= 0) return;
        float stroke = Math.min(getWidth(), getHeight()) / 6f;
        paint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the ring's outer edge inside the view; the stroke is
        // a sixth of the smaller side, 20 for a 120 pixel view.
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // -90 degrees is the top; each sweep is the slice's share of 360, so weights 1 and 3 give
        // 90 and 270 degrees.
        float start = -90;
        for (Slice slice : slices) {
            float sweep = 360f * slice.weight / total;
            paint.setColor(slice.color);
            canvas.drawArc(bounds, start, sweep, false, paint);
            start += sweep;
        }
    }
}
