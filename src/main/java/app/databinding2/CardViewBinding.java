/*
 * Keeps final references to a card's CardView, its root ConstraintLayout, an icon and five text
 * views. A concrete subclass locates these views and sets them once through the protected
 * constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardViewBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * Five arguments are TextViews, so swapping two of them, for example valueView and labelView,
     * still compiles but points each field at the wrong text. cardView comes last here although it
     * is declared first.
     */
    protected CardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout rootLayout, TextView titleView, TextView subtitleView,
                              TextView valueView, ImageView iconView, TextView labelView, TextView detailView, CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.detailView = detailView;
        this.cardView = cardView;
    }
}
