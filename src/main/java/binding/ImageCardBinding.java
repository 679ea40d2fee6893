/*
 * Holds the three views of an applied-status card: an icon, a ConstraintLayout root and a success
 * text. AppliedStatusBinding supplies them from the views it finds, passing the root layout as the
 * second of the three views.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
    public final ImageView appliedIcon;
    public final ConstraintLayout rootLayout;
    public final TextView successText;

    protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView appliedIcon, ConstraintLayout rootLayout, TextView successText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appliedIcon = appliedIcon;
        this.rootLayout = rootLayout;
        this.successText = successText;
    }
}
