/*
 * Fades ViewPager2 pages by their distance from the centre: fully opaque at the centre, dimmed
 * near neighbours, and invisible more than one page away.
 */
package app.misc;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class FadePageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        if (position < -1) {
            page.setAlpha(0f);
        } else if (position <= 1) {
            // At position 0 the alpha is 1; at 0.25 it is 0.6; from 0.5 out to 1 it stays at 0.2.
            page.setAlpha((Math.max(MIN_ALPHA, 1 - Math.abs(position)) - MIN_ALPHA)/(1-MIN_ALPHA)*(1-MIN_ALPHA_STATIC)+MIN_ALPHA_STATIC);
        } else {
            page.setAlpha(0f);
        }
    }
    private static final float MIN_ALPHA = 0.5f;
    private static final float MIN_ALPHA_STATIC = 0.2f;
}
