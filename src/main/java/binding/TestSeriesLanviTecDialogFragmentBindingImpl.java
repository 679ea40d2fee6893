/*
 * Binds a dialog layout with twelve id'd views and no variables. The static table gives each id a
 * slot from 1 to 12, and mapBindings fills a 13-slot array with the root LinearLayout at slot 0.
 * The constructor casts slots 1 to 12 in order into the superclass constructor and keeps the root
 * here. After it tags the root and calls invalidateAll, the only state is mDirtyFlags, which
 * executeBindings resets to zero.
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
import androidx.recyclerview.widget.RecyclerView;
import app.testseries.binding.TestSeriesLanviTecBinding;

/**
 * Generated binding of layout test_series_full_test_pitch_dialog_fragment (root tag "layout/test_series_full_test_pitch_dialog_fragment_0").
 * It finds the views of the inflated layout by id; its views go to TestSeriesLanviTecBinding. The layout has no variables.
 */
public class TestSeriesLanviTecDialogFragmentBindingImpl extends TestSeriesLanviTecBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers decide which argument each view becomes below: slot 1 is the first view
        // argument and slot 12 the last. Reordering an entry here changes which constructor
        // argument each view fills.
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.attempt_progress_group, 1);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.tv_stage_name, 2);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.tv_remaining_tests, 3);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.iv_full_test1, 4);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.iv_full_test2, 5);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.iv_full_test3, 6);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.close_button, 7);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.zero_attempts_header, 8);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.zero_attempts_content, 9);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.rv_suggested_tests, 10);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.rv_stages, 11);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.tv_pitch_title, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public TestSeriesLanviTecDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must equal the highest slot plus one: 12 ids plus the root gives 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private TestSeriesLanviTecDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or a ClassCastException is thrown
        // here; for example slot 7, the close button, is taken as an ImageView.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (LinearLayout) bindings[9], (RecyclerView) bindings[10], (RecyclerView) bindings[11], (TextView) bindings[12]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the rebind it requests happens only after the root field is set and the
        // root is tagged.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
