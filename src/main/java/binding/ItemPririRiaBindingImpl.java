/*
 * Connects an inflated enrolled-tests card to ItemPririRiaBinding. mapBindings fills a six-slot
 * array: the LinearLayout root goes in slot 0 and the background, title, icon, progress text and
 * progress bar views in slots 1 to 5. The constructor passes slots 1 to 5 to the parent in that
 * order, keeps slot 0 as mboundView0, clears its tag and registers the binding. No variables
 * exist, so rebinds only reset the dirty flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.testseries.binding.ItemPririRiaBinding;

/**
 * Generated binding of layout item_enrolled_tests (root tag "layout/item_enrolled_tests_0").
 * It finds the views of the inflated layout by id; its views go to ItemPririRiaBinding. The layout has no variables.
 */
public class ItemPririRiaBindingImpl extends ItemPririRiaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor passes to the parent; card_background takes
        // slot 1 as a plain View.
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.card_background, 1);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.title_text, 2);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.icon_image, 3);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.progress_text, 4);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.progress_bar, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemPririRiaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is root slot 0 plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemPririRiaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The types follow the slots: 1 is a View, 2 and 4 are TextViews, 3 is an ImageView and 5
        // is a ProgressBar. For example, bindings[5], found by progress_bar, is cast to
        // ProgressBar, and the cast throws if the layout has another view type under that id.
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (ProgressBar) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag after mapBindings has read it, before setRootTag stores this
        // binding on the root.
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
            // Nonzero from construction until the first executeBindings, because the flags start
            // at -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
