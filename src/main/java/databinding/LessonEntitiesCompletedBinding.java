package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of lesson_entities_completed.xml: the views its callers use, as fields (the generated binding LessonEntitiesCompletedBindingImpl extends it).
 */
public abstract class LessonEntitiesCompletedBinding extends ViewDataBinding {
  public final android.widget.TextView description;
  public final android.widget.ImageView image;
  public final android.widget.TextView title;

  protected LessonEntitiesCompletedBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView description, android.widget.ImageView image, android.widget.TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.description = description;
    this.image = image;
    this.title = title;
  }
}
