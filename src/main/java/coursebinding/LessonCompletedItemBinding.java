/*
 * Keeps the completed lesson row's name view as a public final field, set once in the constructor,
 * so adapters can write the lesson name without looking the view up.
 */
package coursebinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout lesson_completed_item: a completed lesson row.
 */
public abstract class LessonCompletedItemBinding extends ViewDataBinding {
  public final TextView lessonNameTextView;

  protected LessonCompletedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView lessonNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lessonNameTextView = lessonNameTextView;
  }
}
