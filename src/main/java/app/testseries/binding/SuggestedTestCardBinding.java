/*
 * Binds the suggested-test card layout. The tree is mapped into fourteen slots: slot 0 is the root
 * layout, found by tag and kept privately, and slots 1 to 13 are views by id, handed to the base
 * class in its parameter order. Nothing is observed or bound by expression. The dirty flag is set
 * to 1 by invalidateAll and cleared by executeBindings.
 */
package app.testseries.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_test_series_module.R;

public class SuggestedTestCardBinding extends SuggestedTestCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Thirteen ids fill slots 1 to 13, and the root takes slot 0, so mapBindings needs 14
        // slots.
        sViewsWithIds.put(R.id.stage_cv, 1);
        sViewsWithIds.put(R.id.stage_fl, 2);
        sViewsWithIds.put(R.id.stage_tv, 3);
        sViewsWithIds.put(R.id.tv, 4);
        sViewsWithIds.put(R.id.d1, 5);
        sViewsWithIds.put(R.id.d2, 6);
        sViewsWithIds.put(R.id.d3, 7);
        sViewsWithIds.put(R.id.suggested_test_card, 8);
        sViewsWithIds.put(R.id.arrow_iv, 9);
        sViewsWithIds.put(R.id.imageView10, 10);
        sViewsWithIds.put(R.id.imageView4, 11);
        sViewsWithIds.put(R.id.cta_tv, 12);
        sViewsWithIds.put(R.id.icon_iv, 13);
    }

    public SuggestedTestCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty value ever stored. hasPendingBindings stays true until a pass
            // resets it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed (localFieldCount is 0), so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private SuggestedTestCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the argument order. For example, arrowIv comes from slot 9,
        // ctaTv from slot 12, and titleTv from slot 4, which is the view with id tv.
        super(bindingComponent, root, 0, (ImageView) bindings[9], (TextView) bindings[12], (CardView) bindings[5], (CardView) bindings[6], (CardView) bindings[7], (ImageView) bindings[13], (ImageView) bindings[10], (ImageView) bindings[11], (CardView) bindings[1], (FrameLayout) bindings[2], (TextView) bindings[3], (CardView) bindings[8], (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The layout tag used to locate the root is cleared after mapping, and the root then
        // carries this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
