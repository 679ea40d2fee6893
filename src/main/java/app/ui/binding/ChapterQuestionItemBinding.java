package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_test_analysis2_strengths_weaknesses_question_item.xml: the views its callers use, as fields (the generated binding ItemTestAnalysis2StrengthsWeaknessesQuestionItemBinding extends it).
 */
public abstract class ChapterQuestionItemBinding extends ViewDataBinding {

  public final android.widget.TextView questionNumber;

  protected ChapterQuestionItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView questionNumber) {
    super(bindingComponent, root, localFieldCount);
    this.questionNumber = questionNumber;
  }
}
