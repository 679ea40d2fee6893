package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_item_quiz_inactive: a quiz module row of a course that is not active yet.
 */
public abstract class QuizInactiveBinding extends ViewDataBinding {
  protected QuizInactiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
