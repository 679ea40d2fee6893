package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of lesson_entities_skipped_button.xml: the views its callers use, as fields (the generated binding LessonEntitiesSkippedButtonBindingImpl extends it).
 */
public abstract class LessonEntitiesSkippedButtonBinding extends ViewDataBinding {
  public final android.widget.Button button;
  protected Object model;

  protected LessonEntitiesSkippedButtonBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button button) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
  }

  public Object getModel() {
    return model;
  }

  public abstract void setModel(Object model);
}
