/*
 * Binds a FrameLayout that stacks four included layouts: a no-network state, an error state, a
 * progress indicator and an empty-downloads row. mapBindings fills five slots, with the root at 0
 * and the includes at 1 to 4. The constructor registers each included binding as contained, so
 * invalidating, checking and executing this binding reaches all four. Only the empty-downloads row
 * is observed. A change to it sets a dirty bit, which the next executeBindings clears before
 * running each include's pending bindings.
 */
package app.databinding2;

import testseries.BR;

public class DownloadsEmptyStateBinding extends DownloadsEmptyStateBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Index 0 is the root that owns the includes. The names, slot indices and layout ids are
        // read position by position, so the three arrays must keep the same length and order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[]{"empty_state_no_network", "empty_state_error", "progress_bar", "include_purchased_course_empty_downloads"}
                , new int[]{1, 2, 3, 4}
                , new int[]{com.dornerio.tbapp.ui.R.layout.empty_state_no_network, com.dornerio.tbapp.ui.R.layout.empty_state_error, com.dornerio.tbapp.ui.R.layout.progress_bar, com.dornerio.tbapp.R.layout.include_purchased_course_empty_downloads});
        sViewsWithIds = null;
    }
    private final android.widget.FrameLayout rootLayout;
    private final binding.EmptyStateBinding noNetworkState;
    private final binding.LoadingContainerBinding progressState;
    private final binding.EmptyStateErrorBinding errorState;

    private long mDirtyFlags = -1L;

    public DownloadsEmptyStateBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private DownloadsEmptyStateBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        // There is one observed local field, id 0, which onFieldChange treats as the
        // empty-downloads row.
        super(bindingComponent, view, 1
                , (TextImageRowBinding) bindings[4]
        );
        this.noNetworkState = (binding.EmptyStateBinding) bindings[1];
        setContainedBinding(this.noNetworkState);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorState = (binding.EmptyStateErrorBinding) bindings[2];
        setContainedBinding(this.errorState);
        this.progressState = (binding.LoadingContainerBinding) bindings[3];
        setContainedBinding(this.progressState);
        setContainedBinding(this.emptyDownloads);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and is separate from bit 0x1, which
            // onChangeEmptyDownloads sets. Any nonzero value counts as pending.
            mDirtyFlags = 2L;
        }
        noNetworkState.invalidateAll();
        errorState.invalidateAll();
        progressState.invalidateAll();
        emptyDownloads.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noNetworkState.hasPendingBindings()) {
            return true;
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        if (progressState.hasPendingBindings()) {
            return true;
        }
        if (emptyDownloads.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyDownloads((TextImageRowBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all, meaning the whole row changed, marks this binding dirty and returns true to
     * request a rebind. Other field ids return false and request nothing.
     */
    private boolean onChangeEmptyDownloads(TextImageRowBinding EmptyDownloads, int fieldId) {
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
        // Flags are cleared before the includes run, so a change that arrives while they rebind
        // sets a fresh bit instead of being wiped.
        executeBindingsOn(noNetworkState);
        executeBindingsOn(errorState);
        executeBindingsOn(progressState);
        executeBindingsOn(emptyDownloads);
    }
}
