/*
 * Holds three text views and an icon image of one bound layout. The constructor forwards the
 * binding component, root and observed-field count to the base binding and stores the four views
 * in the order given, without checks.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextQuadBinding extends ViewDataBinding{

    public final TextView titleText;

    public final ImageView iconImage;

    public final TextView subtitleText;

    public final TextView valueText;

    protected TextQuadBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView titleText,
                              ImageView iconImage,
                              TextView subtitleText,
                              TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
