package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_our_happy_students.xml that its callers use, as fields (the generated binding ItemOurHappyStudentsBindingImpl extends it).
 */
public abstract class ItemOurStudentsBinding extends ViewDataBinding {
  public final android.widget.TextView studentDescription;
  public final android.widget.ImageView icon;
  public final android.widget.TextView studentName;

  protected ItemOurStudentsBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView studentDescription,
      android.widget.ImageView icon,
      android.widget.TextView studentName) {
    super(bindingComponent, root, localFieldCount);
    this.studentDescription = studentDescription;
    this.icon = icon;
    this.studentName = studentName;
  }

}
