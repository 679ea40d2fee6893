package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of max_attemptable_questions_exceeded_dialog.xml: the views its callers use, with their ids (the generated binding MaxAttemptableQuestionsExceededDialogBinding extends it).
 */
public abstract class ExceededDialogBinding extends ViewDataBinding {
  public final android.widget.ImageView closeBtn;
  public final com.google.android.material.button.MaterialButton submitBtn;
  public final com.google.android.material.button.MaterialButton cancelBtn;
  public final android.widget.TextView messageText;

  protected ExceededDialogBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView closeBtn, com.google.android.material.button.MaterialButton submitBtn, com.google.android.material.button.MaterialButton cancelBtn, android.widget.TextView messageText) {
    super(bindingComponent, root, localFieldCount);
    this.closeBtn = closeBtn;
    this.submitBtn = submitBtn;
    this.cancelBtn = cancelBtn;
    this.messageText = messageText;
  }

  /** The close icon: QuestionsExceededDialog calls it its exit button. */
  public android.widget.ImageView getExitBtn() {
    return closeBtn;
  }

}
