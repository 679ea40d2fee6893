/*
 * Holds the question number view plus two untyped binding variables, question and viewModel, whose
 * setters a subclass must supply.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of course_practice_analysis_item_questions_grid.xml: the views its callers use, as fields (the generated binding CoursePracticeAnalysisItemQuestionsGridBinding extends it).
 */
public abstract class PracticeQuestionBinding extends ViewDataBinding {
  public final android.widget.TextView questionNumberTv;
  /**
   * Both variables are plain Object and stay null until a subclass assigns them; the getters
   * return whatever was last stored here.
   */
  protected Object question;
  protected Object viewModel;

  protected PracticeQuestionBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView questionNumberTv) {
    super(bindingComponent, root, localFieldCount);
    this.questionNumberTv = questionNumberTv;
  }

  public Object getQuestion() {
    return question;
  }

  public abstract void setQuestion(Object question);

  public Object getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(Object viewModel);
}
