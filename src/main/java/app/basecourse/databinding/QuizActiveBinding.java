package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_item_quiz_active: a quiz module row of an active course.
 */
public abstract class QuizActiveBinding extends ViewDataBinding {
  protected QuizActiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
