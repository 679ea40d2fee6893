package com.dornerio.tbapp.customviews;

/**
 * One coloured part of a SmallWheelIndicatorView's filled arc, sized by its weight against the
 * other parts.
 */
public class WheelSegment {
    public final float weight;
    public final int color;

    public WheelSegment(float weight, int color) {
        this.weight = weight;
        this.color = color;
    }
}
