/*
 * Binds the saved question list fragment's layout, which includes the undo snackbar layout as a
 * child binding. The filter, container, list RecyclerView and title views go to
 * SubjectListBinding, along with the snackbar binding. Invalidation, the pending check and
 * execution each pass on to the snackbar binding, so the child rebinds together with this one.
 */
package savedbindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.saved.binding.SubjectListBinding;

/**
 * Generated binding of layout fragment_saved_question_list (root tag "layout/fragment_saved_question_list_0").
 * It finds the views of the inflated layout by id; its views go to SubjectListBinding. The layout has no variables.
 */
public class FragmentSavedQuestionListBindingImpl extends SubjectListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots. Slot 0, the root, includes custom_snackbar_undo, and mapBindings places its
        // binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"custom_snackbar_undo"}, new int[]{1}, new int[]{com.dornerio.tbapp.saved_module.R.layout.custom_snackbar_undo});
        sViewsWithIds = new SparseIntArray();
        // The views with ids take slots 2 to 5, after the included binding.
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.saved_question_filter, 2);
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.container_ll, 3);
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.list_rv, 4);
        sViewsWithIds.put(com.dornerio.tbapp.saved_module.R.id.title_tv, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentSavedQuestionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentSavedQuestionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CustomSnackbarUndoBinding) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the snackbar's container, so the snackbar's rebind requests go
        // through this binding instead of being scheduled on their own.
        setContainedBinding(this.removedQuestionSnackbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated first, so the rebind requested next covers it too.
        removedQuestionSnackbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending snackbar counts as pending here even when this binding's own flags are clear.
        if (removedQuestionSnackbar.hasPendingBindings()) {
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
        // Runs the snackbar's own pending bindings after this layout's, which has nothing to set.
        executeBindingsOn(removedQuestionSnackbar);
    }
}
