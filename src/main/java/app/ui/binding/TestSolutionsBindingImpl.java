/*
 * Binds a ConstraintLayout root that holds three included layouts plus lists, a scroll view, a
 * button and an icon, and passes them to ScrollableListBinding. sIncludes tells mapBindings which
 * included layouts fill slots 2 to 4, and sViewsWithIds places the other ids in slots 1 and 5 to
 * 10. The three included bindings are registered as children. Invalidation, pending checks and
 * rebinds are forwarded to each of them, and a change they report sets its own dirty bit here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import testseries.BR;

import com.dornerio.tbapp.ui.R;

public class TestSolutionsBindingImpl extends ScrollableListBinding  {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Includes hang off slot 0, the root. Names, slots and layout ids pair by position, so
        // empty_state_error lands in slot 3 with the second layout id.
        sIncludes.setIncludes(
            0, new String[]{"empty_state_no_network", "empty_state_error", "item_fixed_comp_shimmer_loading"},
            new int[]{2, 3, 4},
            new int[]{R.layout.empty_state_no_network, R.layout.empty_state_error, com.dornerio.tbapp.test.R.layout.item_fixed_comp_shimmer_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.divider_ll, 1);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.fragment_test_comp_rv, 5);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.fragment_test_questions_sv, 6);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.ll_main, 7);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.fragment_test_questions_rv, 8);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.save_and_next_mb, 9);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.previous_iv, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TestSolutionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TestSolutionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, matching the three ids handled in onFieldChange. Casts
        // follow the superclass order: the error binding from slot 3 comes second, and the
        // EmptyStateBinding from slot 2 seventh.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[1]
            , (binding.EmptyStateErrorBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (binding.EmptyStateBinding) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (app.ui.binding.ActionButtonsBinding) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            );
        // Registers an included binding as a child of this one. toolbar, emptyState and
        // actionButtons are the children forwarded to in invalidateAll, hasPendingBindings and
        // executeBindings.
        this.setContainedBinding(toolbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setContainedBinding(emptyState);
        this.setContainedBinding(actionButtons);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is flag 3, the null entry, meaning a full rebind with no child bit set; the
            // children are invalidated separately below.
            mDirtyFlags = 0x8L;
        }
        emptyState.invalidateAll();
        toolbar.invalidateAll();
        actionButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first, then each child in turn; any child with pending work makes
        // the parent report true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (actionButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 go to handlers that cast the object to EmptyStateBinding,
        // EmptyStateErrorBinding and ActionButtonsBinding; any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeQuestionList((binding.EmptyStateBinding) object, fieldId);
            case 1 :
                return onChangeErrorState((binding.EmptyStateErrorBinding) object, fieldId);
            case 2 :
                return onChangeHeader((app.ui.binding.ActionButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestionList(binding.EmptyStateBinding QuestionList, int fieldId) {
        switch (fieldId) {
            // Only BR._all, a whole-object change, sets bit 0x1. Any other field id returns false
            // and leaves the flags as they were.
            case BR._all :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeErrorState(binding.EmptyStateErrorBinding ErrorState, int fieldId) {
        switch (fieldId) {
            case BR._all :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeHeader(app.ui.binding.ActionButtonsBinding Header, int fieldId) {
        switch (fieldId) {
            case BR._all :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are cleared without being tested, and then all three children are handed to
            // executeBindingsOn. For example, after onChangeErrorState sets 0x2, this still visits
            // emptyState, toolbar and actionButtons.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(emptyState);
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(actionButtons);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): QuestionList
        flag 1 (0x2L): ErrorState
        flag 2 (0x4L): Header
        flag 3 (0x8L): null
    flag mapping end*/
}
