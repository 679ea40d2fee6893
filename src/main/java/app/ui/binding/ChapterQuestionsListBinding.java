package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_test_analysis2_strengths_weaknesses_questions.xml: the views its callers use, as fields (the generated binding ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding extends it).
 */
public abstract class ChapterQuestionsListBinding extends ViewDataBinding {

  protected ChapterQuestionsListBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
