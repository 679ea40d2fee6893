/*
 * Holds final references to a title, a subtitle, a value, a label and an image from one layout,
 * which a subclass sets once through the protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    /**
     * Four of the five arguments are TextViews, so the order must match this list exactly; a swap
     * still compiles.
     */
    protected TextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView titleView, TextView subtitleView, ImageView imageView, TextView valueView,
                               TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.valueView = valueView;
        this.labelView = labelView;
    }
}
