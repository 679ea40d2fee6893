package app.saved.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import savedbindings.RemoveQuestionPopUpLayoutBinding;

/**
 * Holds the views of layout item_saved_question_list that its callers use.
 * The layout's generated binding, QuestionCardBindingImpl, fills each field once from the inflated views.
 */
public abstract class QuestionCardBinding extends ViewDataBinding {

    public final ImageView itemIv;

    public final TextView sourceTv;

    public final TextView questionDataTv;

    public final ImageView options;

    public final RemoveQuestionPopUpLayoutBinding optionsMenu;

    protected QuestionCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView itemIv, TextView sourceTv, TextView questionDataTv, ImageView options, RemoveQuestionPopUpLayoutBinding optionsMenu) {
        super(bindingComponent, root, localFieldCount);
        this.itemIv = itemIv;
        this.sourceTv = sourceTv;
        this.questionDataTv = questionDataTv;
        this.options = options;
        this.optionsMenu = optionsMenu;
    }
}
