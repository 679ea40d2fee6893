package drawables;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

/**
 * Plain filled shapes built in code (the analysis cards' headers and progress tracks).
 */
public final class ShapeDrawables {

    private ShapeDrawables() {
    }

    /**
     * A rectangle filled with color whose corners are rounded by the given radii (pixels), named
     * clockwise from the top left except that the bottom left comes before the bottom right.
     */
    public static GradientDrawable roundedRect(@ColorInt int color, float topLeft, float topRight,
                                               float bottomLeft, float bottomRight) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }
}
