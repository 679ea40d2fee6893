package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for recently viewed item bindings. It forwards the component, root and observable-field
 * count to ViewDataBinding and keeps eight public final view references, set once in parameter
 * order: two text views, a divider, an icon, two CardViews, a second title and a RecyclerView. The
 * subclass picks which layout view fills each field.
 */
public abstract class LayoutSuperRecentlyViewedFacultyItemBinding extends ViewDataBinding{
    // views
    public final TextView titleTv;
    public final View divider;
    public final ImageView icon;
    public final CardView cardView;
    public final TextView detailsTv;
    public final RecyclerView lessonsList;
    public final CardView secondaryCard;
    public final TextView secondaryTitle;

    /**
     * cardView and secondaryCard share a type, and so do the three TextView parameters, so a
     * misordered call compiles and binds the wrong views.
     */
    protected LayoutSuperRecentlyViewedFacultyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleTv, View divider, ImageView icon, CardView cardView
            , TextView detailsTv, RecyclerView lessonsList, CardView secondaryCard
            , TextView secondaryTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.divider = divider;
        this.icon = icon;
        this.cardView = cardView;
        this.detailsTv = detailsTv;
        this.lessonsList = lessonsList;
        this.secondaryCard = secondaryCard;
        this.secondaryTitle = secondaryTitle;
    }
}
