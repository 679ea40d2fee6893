/*
 * Binds the following views to the superclass: title and subtitle texts, a header, a RecyclerView
 * list and a divider. It also binds a footer with icon, label and value, plus content and action
 * sections with an action text. The public constructor finds the views, and the private one
 * unpacks them in slot order and keeps the root LinearLayout. invalidateAll raises a dirty bit and
 * requests a rebind, and executeBindings clears it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.testseries.binding.ListHeaderBaseBinding;

/**
 * Generated binding of layout layout_norvera_mocktest (root tag "layout/layout_norvera_mocktest_0").
 * It finds the views of the inflated layout by id; its views go to ListHeaderBaseBinding. The layout has no variables.
 */
public class LayoutNorveraMocktestBindingImpl extends ListHeaderBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids from the base_test_series_module R class map to slots 1–12, which the private
        // constructor reads back in the same order.
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.title_tv, 1);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.subtitle_tv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.header_cl, 3);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.list_rv, 4);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.divider_view, 5);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.footer_cl, 6);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.icon_iv, 7);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.label_tv, 8);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.value_tv, 9);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.content_cl, 10);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.action_cl, 11);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.action_tv, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit, and the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public LayoutNorveraMocktestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 is the root slot plus twelve id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LayoutNorveraMocktestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // divider_view in slot 5 is cast only to View, while header_cl, footer_cl, content_cl and
        // action_cl are ConstraintLayouts. A view type change in the layout would fail these
        // casts.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[3], (RecyclerView) bindings[4], (View) bindings[5], (ConstraintLayout) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[11], (TextView) bindings[12]);
        // Slot 0 is the root, which this cast requires to be a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock that guards the flag writes in invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no local fields are observed, as the count of 0 in the constructor
        // shows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
