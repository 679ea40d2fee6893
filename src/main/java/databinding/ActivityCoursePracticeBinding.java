package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of course_practice_activity.xml: the views its callers use, as fields (the generated binding CoursePracticeActivityBinding extends it).
 */
public abstract class ActivityCoursePracticeBinding extends ViewDataBinding {
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  protected ActivityCoursePracticeBinding(Object bindingComponent, View root, int localFieldCount, androidx.drawerlayout.widget.DrawerLayout drawerLayout) {
    super(bindingComponent, root, localFieldCount);
    this.drawerLayout = drawerLayout;
  }
}
