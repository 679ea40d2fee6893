package app.scholarship.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of scholarship_test_successful_question_item.xml: the views its callers use, as fields (the generated binding ScholarshipTestSuccessfulQuestionItemBindingImpl extends it).
 */
public abstract class ScholarshipTestSuccessfulQuestionItemBinding extends ViewDataBinding {
  public final android.widget.FrameLayout optionsContainer;
  public final android.widget.TextView questionText;

  protected ScholarshipTestSuccessfulQuestionItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout optionsContainer, android.widget.TextView questionText) {
    super(bindingComponent, root, localFieldCount);
    this.optionsContainer = optionsContainer;
    this.questionText = questionText;
  }
}
