/*
 * Exposes the image, title, subtitle, footer and action button of a card layout, plus its root
 * ConstraintLayout, as final fields that a concrete subclass fills once through the protected
 * constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView titleView;

    /**
     * The root layout comes fifth here even though it is the card's container. Three of the
     * arguments are TextViews, so a swapped title and subtitle would still compile. The views are
     * stored exactly as given.
     */
    protected ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView imageView, TextView titleView, TextView subtitleView,
                                MaterialButton actionButton, ConstraintLayout rootLayout, TextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.footerView = footerView;
    }
}
