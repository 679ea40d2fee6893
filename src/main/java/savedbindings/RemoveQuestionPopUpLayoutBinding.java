package savedbindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout remove_question_pop_up_layout that its callers use.
 * The layout's generated binding, RemoveQuestionPopUpLayoutBindingImpl, fills each field once from the inflated views.
 */
public abstract class RemoveQuestionPopUpLayoutBinding extends ViewDataBinding {

    public final LinearLayout removeQuestionLl;

    public final TextView deleteText;

    protected RemoveQuestionPopUpLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout removeQuestionLl, TextView deleteText) {
        super(bindingComponent, root, localFieldCount);
        this.removeQuestionLl = removeQuestionLl;
        this.deleteText = deleteText;
    }
}
