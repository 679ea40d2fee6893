/*
 * Holds a row layout's three texts, two images and a linear container so code can fill them
 * directly. The base binding receives the component, root and observed-field count first; the six
 * views are then stored unchanged.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoRowBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ImageView iconImage;

    public final TextView subtitleText;

    public final TextView valueText;

    public final ImageView arrowImage;

    public final LinearLayout container;

    /**
     * Parameters interleave texts and images: title, icon, subtitle, value, arrow, container.
     * Since titleText, subtitleText and valueText share a type, a swapped pair still compiles.
     */
    protected InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView titleText,
                             ImageView iconImage,
                             TextView subtitleText,
                             TextView valueText,
                             ImageView arrowImage,
                             LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.arrowImage = arrowImage;
        this.container = container;
    }

}
