/*
 * Binds an icon, a name, total and free test counts, language info, and a language hint row with
 * its text, passed to the superclass in that order. The public constructor gathers the views, and
 * the private one unpacks them and keeps the root LinearLayout. invalidateAll sets one dirty bit
 * around each rebind, and executeBindings clears it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.testseries.binding.PopularTestSeriesBinding;

/**
 * Generated binding of layout item_your_exams (root tag "layout/item_your_exams_0").
 * It finds the views of the inflated layout by id; its views go to PopularTestSeriesBinding. The layout has no variables.
 */
public class ItemYourExamsBindingImpl extends PopularTestSeriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's value is its slot in the bindings array. Slots 1–7 follow the superclass
        // argument order.
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.test_series_icon, 1);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.test_series_name, 2);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.total_tests_text, 3);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.free_tests_text, 4);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.language_info, 5);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.language_hint_layout, 6);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.language_hint_text, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemYourExamsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root slot plus seven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemYourExamsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // language_hint_layout in slot 6 is a LinearLayout, and the rest are ImageView or
        // TextView. These casts fail if the layout's view types change.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first requested rebind runs executeBindings.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the superclass, so nothing is observed and no change is
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
