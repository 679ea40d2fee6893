package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_test_analysis2_strengths_weaknesses_question_item.xml: the views its callers use, as fields (the generated binding ItemTestAnalysis2StrengthsWeaknessesQuestionItemBinding extends it).
 */
public abstract class ChapterQuestionItemBinding extends ViewDataBinding {

  protected ChapterQuestionItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
