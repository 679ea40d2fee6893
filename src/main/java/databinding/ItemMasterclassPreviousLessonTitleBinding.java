package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_masterclass_previous_lesson_title.xml: the views its callers use, as fields (the generated binding ItemMasterclassPreviousLessonTitleBindingImpl extends it).
 */
public abstract class ItemMasterclassPreviousLessonTitleBinding extends ViewDataBinding {
  public final android.widget.TextView title;

  protected ItemMasterclassPreviousLessonTitleBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
  }
}
