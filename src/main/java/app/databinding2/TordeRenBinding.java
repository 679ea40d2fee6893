/*
 * Binds a ConstraintLayout root that includes a horizontal divider layout and holds a heading, a
 * close image and a RecyclerView. mapBindings fills five slots: the root at 0, the divider include
 * at 1 and the views with ids at 2 to 4. The divider binding is the one observed local field. It
 * is registered as contained, so invalidating this binding, checking its pending work and
 * executing it also reach the divider.
 */
package app.databinding2;

import testseries.BR;

public class TordeRenBinding extends TordeRenBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The include sits under the root (index 0) in slot 1, which is why the views with ids
        // start at slot 2.
        sIncludes.setIncludes(0
                , new String[]{"divider_horizontal"}
                , new int[]{1}
                , new int[]{com.dornerio.tbapp.ui.R.layout.divider_horizontal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.R.id.headingTv, 2);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.closeIv, 3);
        sViewsWithIds.put(com.dornerio.tbapp.R.id.tordeRenRv, 4);
    }

    private long mDirtyFlags = -1L;

    public TordeRenBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private TordeRenBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (android.widget.ImageView) bindings[3]
                , (binding.DividerHorizontalBinding) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        setContainedBinding(this.dividerHorizontal);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks the full rebind and bit 0x1 comes from a divider change. Either bit
            // keeps hasPendingBindings true.
            mDirtyFlags = 2L;
        }
        dividerHorizontal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dividerHorizontal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDividerHorizontal((binding.DividerHorizontalBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all, a change to the whole divider binding, sets the bit and asks for a rebind.
     */
    private boolean onChangeDividerHorizontal(binding.DividerHorizontalBinding DividerHorizontal, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the divider's pending bindings run, so a change that arrives
        // during that run is kept.
        executeBindingsOn(dividerHorizontal);
    }
}
