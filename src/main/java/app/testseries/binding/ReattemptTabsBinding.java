/*
 * Binds a layout made of an included toolbar, a TabLayout and a ViewPager2, and leaves all view
 * updates to the toolbar's own binding. The static block places the include at slot 1 and the tab
 * and pager ids at slots 2 and 3. Toolbar changes set bit 0x1 and invalidateAll() sets bit 0x2.
 * executeBindings() clears both bits and runs the toolbar's pending bindings.
 */
package app.testseries.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding2.ToolbarBinding;

import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.ui.R;

import testseries.BR;

public class ReattemptTabsBinding extends ToolbarIncludeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Slot 0 of the include table is the root, and the include toolbar_test_question_reattempt
        // goes to slot 1. Its layout comes from the imported R, while the ids below use a
        // different, fully qualified R.
        IncludedLayouts includes = new IncludedLayouts(4);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"toolbar_test_question_reattempt"}, new int[]{1}, new int[]{R.layout.toolbar_test_question_reattempt});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.dornerio.tbapp.base_test_series_module.R.id.tabs, 2);
        sparseIntArray.put(com.dornerio.tbapp.base_test_series_module.R.id.view_pager, 3);
    }

    public ReattemptTabsBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: root, toolbar include, tabs and pager.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ReattemptTabsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (TabLayout) bindings[2], (ToolbarBinding) bindings[1], (ViewPager2) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar binding to this one as its container. invalidateAll() below then
        // invalidates both.
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only a whole-object change (BR._all) marks this binding dirty and returns true. Any
     * single-property change returns false and leaves the flags alone.
     */
    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so a pending toolbar pass keeps this binding reporting work
        // even after its own flags are zero.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs after the flags are cleared. The toolbar binding executes its own pending bindings,
        // and that is the only view work this pass does.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
