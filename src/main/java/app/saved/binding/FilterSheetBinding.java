/*
 * Keeps direct references to the filter sheet's six named views so that callers reach them without
 * lookups by id. A subclass passes the views to the constructor, which stores them once in final
 * fields.
 */
package app.saved.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of layout fragment_saved_items_filter that its callers use.
 * The layout's generated binding, FilterSheetBindingImpl, fills each field once from the inflated views.
 */
public abstract class FilterSheetBinding extends ViewDataBinding {

    public final RecyclerView filtersRv;

    public final TextView filterTv;

    public final ImageView crossIv;

    public final TextView clearAll;

    public final MaterialButton applyFiltersMb;

    /**
     * This field is not a binding but a plain holder that wraps the included divider's root view.
     */
    public final IncludeDividerViews dividerBottom;

    protected FilterSheetBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView filtersRv, TextView filterTv, ImageView crossIv, TextView clearAll, MaterialButton applyFiltersMb, IncludeDividerViews dividerBottom) {
        // localFieldCount goes to the base class, which sizes its table of observed fields from
        // it.
        super(bindingComponent, root, localFieldCount);
        this.filtersRv = filtersRv;
        this.filterTv = filterTv;
        this.crossIv = crossIv;
        this.clearAll = clearAll;
        this.applyFiltersMb = applyFiltersMb;
        this.dividerBottom = dividerBottom;
    }
}
