/*
 * Holds the subject list item's views as final fields that a subclass passes in once. The header
 * is kept as a DailyQuizSubjectHeaderBinding wrapper rather than a bare view.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of list_item_daily_quiz_subject.xml: the views its callers use, as fields (the generated binding ListItemDailyQuizSubjectBindingImpl extends it).
 */
public abstract class DailyQuizSubjectBinding extends ViewDataBinding {
  public final android.view.View alternateView;
  public final android.view.View defaultView;
  /**
   * Its bind only stores the view it is given, so the wrapper's root and headerView both point at
   * that same view.
   */
  public final DailyQuizSubjectHeaderBinding header;
  public final android.widget.TextView quizCount;
  public final androidx.cardview.widget.CardView subjectCard;
  public final android.widget.TextView subjectName;

  protected DailyQuizSubjectBinding(Object bindingComponent, View root, int localFieldCount, android.view.View alternateView, android.view.View defaultView, DailyQuizSubjectHeaderBinding header, android.widget.TextView quizCount, androidx.cardview.widget.CardView subjectCard, android.widget.TextView subjectName) {
    super(bindingComponent, root, localFieldCount);
    this.alternateView = alternateView;
    this.defaultView = defaultView;
    this.header = header;
    this.quizCount = quizCount;
    this.subjectCard = subjectCard;
    this.subjectName = subjectName;
  }
}
