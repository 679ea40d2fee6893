package selectbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_course_short_description.xml that its callers use, as fields (the generated binding TestAttemptBinding extends it).
 */
public abstract class ItemCourseShortDescriptionBinding extends ViewDataBinding {
  public final android.widget.TextView tvShortDescription;

  protected ItemCourseShortDescriptionBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView tvShortDescription) {
    super(bindingComponent, root, localFieldCount);
    this.tvShortDescription = tvShortDescription;
  }

}
