package app.studybinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of lesson_list_activity.xml: the views its callers use, as fields (the generated binding LessonListActivityBinding extends it).
 */
public abstract class LessonListBinding extends ViewDataBinding {
  public final android.widget.FrameLayout lessonsContainer;

  protected LessonListBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout lessonsContainer) {
    super(bindingComponent, root, localFieldCount);
    this.lessonsContainer = lessonsContainer;
  }
}
