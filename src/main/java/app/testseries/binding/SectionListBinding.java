/*
 * Holds final public references to the children of one layout, including two RecyclerViews and
 * footerInclude. footerInclude is a nested IncludeNoLeaderboardBinding rather than a view. The
 * rest of the binding machinery is left to ViewDataBinding.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.IncludeNoLeaderboardBinding;

public abstract class SectionListBinding extends ViewDataBinding {
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RecyclerView sectionsList;
    @NonNull
    public final LinearLayout infoLayout;
    /**
     * Unlike the other fields, this holds a binding, not a view, so the included layout's views
     * are reached through that object.
     */
    @NonNull
    public final IncludeNoLeaderboardBinding footerInclude;
    @NonNull
    public final RecyclerView testsList;

    /**
     * Parameters come in a different order from the field declarations (container first, countText
     * last), so a subclass must pass views in this order. Each one is stored once in the
     * same-named final field.
     */
    protected SectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout container, View divider, TextView titleText, LinearLayout infoLayout,
                              IncludeNoLeaderboardBinding footerInclude, TextView subtitleText, RecyclerView sectionsList,
                              RecyclerView testsList, ImageView iconImage, TextView emptyText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.footerInclude = footerInclude;
        this.subtitleText = subtitleText;
        this.sectionsList = sectionsList;
        this.testsList = testsList;
        this.iconImage = iconImage;
        this.emptyText = emptyText;
        this.countText = countText;
    }

}
