/*
 * Exposes the views of a card: a thumbnail with an overlay and container, a progress bar, a badge
 * image, and texts for title, subtitle, price, duration, status and footer. The constructor
 * initialises the base binding with the component, root and observed-field count, then stores the
 * eleven references unchanged so callers can set progress and text directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressCardBinding extends ViewDataBinding {

    public final ImageView thumbnail;

    public final FrameLayout container;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final View overlay;

    public final TextView subtitleText;

    public final TextView priceText;

    public final ImageView badgeImage;

    public final TextView durationText;

    public final TextView statusText;

    public final TextView footerText;

    /**
     * Six parameters are TextViews and two are ImageViews, so the compiler cannot catch a swapped
     * pair. Argument position alone decides which view lands in which field.
     */
    protected ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView thumbnail,
                                  FrameLayout container,
                                  ProgressBar progressBar,
                                  TextView titleText,
                                  View overlay,
                                  TextView subtitleText,
                                  TextView priceText,
                                  ImageView badgeImage,
                                  TextView durationText,
                                  TextView statusText,
                                  TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.thumbnail = thumbnail;
        this.container = container;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.overlay = overlay;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.badgeImage = badgeImage;
        this.durationText = durationText;
        this.statusText = statusText;
        this.footerText = footerText;
    }
}
