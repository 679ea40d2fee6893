/*
 * Holds a question row's number and question text views as final fields, plus a click listener and
 * a question object. Each getter reads its protected field, while the matching setter is left
 * abstract for the subclass.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The views of course_practice_drawer_question_item.xml that its callers use, as fields (the generated binding CoursePracticeDrawerQuestionItemBinding extends it).
 */
public abstract class LeaderBoardBinding extends ViewDataBinding {
  public final android.widget.TextView questionNumberTv;
  public final android.widget.TextView questionTv;
  protected Object clickListener;
  protected Object question;

  protected LeaderBoardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView questionNumberTv, android.widget.TextView questionTv) {
    super(bindingComponent, root, localFieldCount);
    this.questionNumberTv = questionNumberTv;
    this.questionTv = questionTv;
  }

  public Object getClickListener() {
    return clickListener;
  }

  /**
   * Because getClickListener reads the field directly, the subclass's setter must assign
   * clickListener. Until it does, the getter returns null, and the same holds for question.
   */
  public abstract void setClickListener(Object clickListener);

  public Object getQuestion() {
    return question;
  }

  public abstract void setQuestion(Object question);
}
