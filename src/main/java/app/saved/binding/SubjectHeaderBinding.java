package app.saved.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_saved_question_subjects that its callers use.
 * The layout's generated binding, SubjectHeaderBindingImpl, fills each field once from the inflated views.
 */
public abstract class SubjectHeaderBinding extends ViewDataBinding {

    public final TextView subjectTitleTv;

    public final TextView questionsCountTv;

    protected SubjectHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView subjectTitleTv, TextView questionsCountTv) {
        super(bindingComponent, root, localFieldCount);
        this.subjectTitleTv = subjectTitleTv;
        this.questionsCountTv = questionsCountTv;
    }
}
