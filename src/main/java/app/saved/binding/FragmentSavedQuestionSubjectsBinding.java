package app.saved.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import savedbindings.CustomSnackbarUndoBinding;

/**
 * Holds the views of layout fragment_saved_question_subjects that its callers use.
 * The layout's generated binding, FragmentSavedQuestionSubjectsBindingImpl, fills each field once from the inflated views.
 */
public abstract class FragmentSavedQuestionSubjectsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final CustomSnackbarUndoBinding snackbarUndo;

    public final EmptyStateBinding emptyState;

    protected FragmentSavedQuestionSubjectsBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, CustomSnackbarUndoBinding snackbarUndo, EmptyStateBinding emptyState) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.snackbarUndo = snackbarUndo;
        this.emptyState = emptyState;
    }
}
