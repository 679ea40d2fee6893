/*
 * Fills the option button and option container fields of LayoutSuperFeedbackOptionItemBinding from
 * an inflated option layout. The constructor maps the root and two id-bearing views into a
 * three-slot array. It passes the RadioButton from slot 1 and the LinearLayout from slot 2 to the
 * superclass, keeps slot 0 as the root and then calls invalidateAll. The rebind that invalidateAll
 * requests only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Generated binding of layout layout_super_feedback_option_item (root tag "layout/layout_super_feedback_option_item_0").
 * It finds the views of the inflated layout by id; its views go to LayoutSuperFeedbackOptionItemBinding. The layout has no variables.
 */
public class LayoutEvriToOptionItemBinding extends LayoutSuperFeedbackOptionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // option_button is slot 1 and option_container is slot 2, matching the superclass argument
        // order in the private constructor.
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.option_button, 1);
        sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.option_container, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public LayoutEvriToOptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutEvriToOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count registers no observable fields, so onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0, (RadioButton) bindings[1], (LinearLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the one dirty bit before asking for a rebind, so hasPendingBindings turns
            // true.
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
