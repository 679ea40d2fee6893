/*
 * Gives direct references to four text views of one bound layout. The constructor forwards the
 * binding component, root and observed-field count to the base binding, then stores the views as
 * given.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FourTextBinding extends ViewDataBinding{

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView footerText;

    protected FourTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView titleText,
                              TextView subtitleText,
                              TextView valueText,
                              TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }
}
