/*
 * Shared base for card bindings. It passes the binding component, root and observable-field count
 * to ViewDataBinding, then keeps seven view references as public final fields. The constructor
 * sets each field once, in parameter order. Subclasses choose which layout view fills each field
 * and may pass null.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardBinding extends ViewDataBinding{
    // views
    public final TextView titleTv;
    public final ComposeView composeView;
    public final ConstraintLayout container;
    public final TextView subtitleTv;
    public final TextView detailsTv;
    public final ImageView icon;
    public final TextView priceTv;

    /**
     * Argument order must match the subclass call, since swapping two TextView arguments compiles
     * but points fields at the wrong views.
     */
    protected AbstractCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleTv, ComposeView composeView, ConstraintLayout container, TextView subtitleTv
            , TextView detailsTv, ImageView icon, TextView priceTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.composeView = composeView;
        this.container = container;
        this.subtitleTv = subtitleTv;
        this.detailsTv = detailsTv;
        this.icon = icon;
        this.priceTv = priceTv;
    }
}
