/*
 * Base for course card bindings. It forwards the component, root and observable-field count to
 * ViewDataBinding and stores seven public final view references in parameter order. The subclass
 * decides which layout view fills each field, so a field's name need not match the view's id.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CourseListBase extends ViewDataBinding{
    // views
    public final TextView titleTv;
    public final ImageView courseImageIv;
    public final TextView subtitle;
    public final View divider;
    public final CardView cardView;
    public final TextView detailsTv;
    public final RecyclerView list;

    /**
     * The order of the seven views must match the subclass call, because two same-typed arguments
     * (TextView) can be swapped without a compile error.
     */
    protected CourseListBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleTv, ImageView courseImageIv, TextView subtitle, View divider
            , CardView cardView, TextView detailsTv, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.courseImageIv = courseImageIv;
        this.subtitle = subtitle;
        this.divider = divider;
        this.cardView = cardView;
        this.detailsTv = detailsTv;
        this.list = list;
    }
}
