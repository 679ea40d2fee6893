package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of course_practice_analysis_item_your_answers.xml that its callers use, as fields (the generated binding CoursePracticeAnalysisItemYourAnswersBinding extends it).
 */
public abstract class CytaNoAnalysisItemYourAnswersBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView questionsRecyclerView;

  protected CytaNoAnalysisItemYourAnswersBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.recyclerview.widget.RecyclerView questionsRecyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.questionsRecyclerView = questionsRecyclerView;
  }

}
