package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.appsamurai.peltedor.PeltedorView;
import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

/**
 * Base holding eight views for a story section, including a PeltedorView and a
 * NestedScrollableHost. Fields are final and take exactly what the subclass passes, in this
 * parameter order.
 */
public abstract class ItemSuperPeltedorLayoutBinding extends ViewDataBinding{
    // views
    public final ImageView icon;
    public final TextView titleTv;
    public final NestedScrollableHost host;
    public final ConstraintLayout container;
    public final ConstraintLayout contentLayout;
    public final PeltedorView storyView;
    public final ConstraintLayout footer;
    public final ImageView badge;

    protected ItemSuperPeltedorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon, TextView titleTv, NestedScrollableHost host, ConstraintLayout container
            , ConstraintLayout contentLayout, PeltedorView storyView, ConstraintLayout footer
            , ImageView badge) {
        // _localFieldCount sizes the observed-field tracking in ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleTv = titleTv;
        this.host = host;
        this.container = container;
        this.contentLayout = contentLayout;
        this.storyView = storyView;
        this.footer = footer;
        this.badge = badge;
    }
}
