package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_test_analysis2_strengths_weaknesses_questions.xml: the views its callers use, as fields (the generated binding ItemTestAnalysis2StrengthsWeaknessesQuestionsBinding extends it).
 */
public abstract class ChapterQuestionsListBinding extends ViewDataBinding {

  public final androidx.recyclerview.widget.RecyclerView list;

  protected ChapterQuestionsListBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView list) {
    super(bindingComponent, root, localFieldCount);
    this.list = list;
  }
}
