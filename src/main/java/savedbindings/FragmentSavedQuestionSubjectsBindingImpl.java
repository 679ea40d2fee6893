/*
 * Binds the saved question subjects layout: a RecyclerView plus two included layouts, the undo
 * snackbar and fragment_saved_notes. Their bindings go to FragmentSavedQuestionSubjectsBinding as
 * snackbarUndo and emptyState. Both children are registered as contained bindings, and
 * invalidation, the pending check and execution pass on to each of them in that order.
 */
package savedbindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.saved.binding.EmptyStateBinding;
import app.saved.binding.FragmentSavedQuestionSubjectsBinding;

/**
 * Generated binding of layout fragment_saved_question_subjects (root tag "layout/fragment_saved_question_subjects_0").
 * It finds the views of the inflated layout by id; its views go to FragmentSavedQuestionSubjectsBinding. The layout has no variables.
 */
public class FragmentSavedQuestionSubjectsBindingImpl extends FragmentSavedQuestionSubjectsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both includes hang off the root in slot 0. Their bindings take slots 2 and 3, in the
        // order the names are listed.
        sIncludes.setIncludes(0, new String[]{"custom_snackbar_undo", "fragment_saved_notes"}, new int[]{2, 3},
                new int[]{com.dornerio.tbapp.saved_module.R.layout.custom_snackbar_undo, com.dornerio.tbapp.saved_module.R.layout.fragment_saved_notes});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView takes slot 1, before the included bindings.
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.recycler_view, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentSavedQuestionSubjectsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the RecyclerView and the two included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSavedQuestionSubjectsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the fragment_saved_notes include, is cast to EmptyStateBinding and becomes
        // emptyState.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1], (CustomSnackbarUndoBinding) bindings[2], (EmptyStateBinding) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering each child as contained routes its rebind requests through this binding.
        setContainedBinding(this.snackbarUndo);
        setContainedBinding(this.emptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        snackbarUndo.invalidateAll();
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only when this binding's own flags are clear. If either child
        // is pending, the whole binding counts as pending.
        if (snackbarUndo.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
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
        // Each included binding runs its pending bindings here, the snackbar first; this layout
        // itself has nothing to set.
        executeBindingsOn(snackbarUndo);
        executeBindingsOn(emptyState);
    }
}
