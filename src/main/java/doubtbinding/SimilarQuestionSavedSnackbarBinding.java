package doubtbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of similar_question_saved_snackbar_layout.xml: the views its callers use, as fields (the generated binding SimilarQuestionSavedSnackbarBindingImpl extends it).
 */
public abstract class SimilarQuestionSavedSnackbarBinding extends ViewDataBinding {
  public final android.widget.TextView messageText;

  protected SimilarQuestionSavedSnackbarBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView messageText) {
    super(bindingComponent, root, localFieldCount);
    this.messageText = messageText;
  }
}
