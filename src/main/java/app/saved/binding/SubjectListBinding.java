/*
 * Exposes the layout's views as final fields that the constructor sets once, so callers reach each
 * view directly rather than looking it up.
 */
package app.saved.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import savedbindings.CustomSnackbarUndoBinding;

/**
 * Holds the views of layout fragment_saved_question_list that its callers use.
 * The layout's generated binding, FragmentSavedQuestionListBindingImpl, fills each field once from the inflated views.
 */
public abstract class SubjectListBinding extends ViewDataBinding {

    /**
     * This is the binding of an included layout, not a view.
     */
    public final CustomSnackbarUndoBinding removedQuestionSnackbar;

    public final TextView savedQuestionFilter;

    public final LinearLayout containerLl;

    public final RecyclerView listRv;

    public final TextView titleTv;

    /**
     * Arguments are stored by position, so a subclass must pass views in this order; swapping the
     * two TextViews would still compile but bind savedQuestionFilter and titleTv to each other's
     * views.
     */
    protected SubjectListBinding(Object bindingComponent, View root, int localFieldCount, CustomSnackbarUndoBinding removedQuestionSnackbar, TextView savedQuestionFilter, LinearLayout containerLl, RecyclerView listRv, TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.removedQuestionSnackbar = removedQuestionSnackbar;
        this.savedQuestionFilter = savedQuestionFilter;
        this.containerLl = containerLl;
        this.listRv = listRv;
        this.titleTv = titleTv;
    }
}
