/*
 * Binds a course card whose root LinearLayout holds three named views and an included top-shadow
 * layout. The constructor maps five view slots, passes the text and button views to the base
 * binding, and registers the include as a child binding. It then schedules a first rebind. This
 * binding has no expressions of its own, so invalidation, pending checks and rebinds all reach the
 * child.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ItemBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.ui.R;

public class CourseCardBinding3 extends CourseCardBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, and its include of include_card_top_shadow lands in slot 1. The
        // three ids map to slots 2 to 4, which gives the count of 5 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                0,
                new String[]{"include_card_top_shadow"},
                new int[]{1},
                new int[]{R.layout.include_card_top_shadow});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.R.id.moduleNameTv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.viewCourseTv, 3);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.courseNameTv, 4);
    }

    private final ItemBinding includedCardTopShadow;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public CourseCardBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CourseCardBinding3(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The base constructor takes slot 4, then 2, then 3, so the argument order does not follow
        // slot numbers; slot 3 must be a MaterialButton or the cast fails.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (MaterialButton) bindings[3]
        );

        this.includedCardTopShadow = (ItemBinding) bindings[1];
        // Marking the include as contained makes its rebind requests go through this binding
        // rather than run on their own.
        this.setContainedBinding(includedCardTopShadow);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The child is invalidated as well, so a full invalidate also refreshes the shadow layout
        // on the next rebind.
        includedCardTopShadow.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending while either this binding's flag is nonzero or the child still has
        // bindings to run.
        if (includedCardTopShadow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int dataBindingComponentUpdate) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(includedCardTopShadow);
    }
}
