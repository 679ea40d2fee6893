/*
 * Exposes the five views of a test row in an active course, with the listener and module bundle
 * that a subclass uses when the row is tapped. Getters return the last stored value, which is null
 * until the matching setter is called. The setters are abstract so the subclass can store a value
 * and flag it for rebinding in one call.
 */
package app.basecourse.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.course.callbacks.CourseModuleListener;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

/**
 * The binding of layout purchased_course_item_test_active: a test module row of an active course, with its completion icon.
 */
public abstract class TestActiveBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ImageView icon;

  public final TextView title;

  public final TextView date;

  public final View overlay;

  /**
   * Read by the subclass each time the row is tapped, so a new listener needs no view update.
   */
  protected CourseModuleListener clickListener;

  protected SelvoLiaModuleBundle selvoLiaModuleBundle;

  /**
   * Views are kept in parameter order; swapping the title and date TextViews would compile but
   * bind the wrong views.
   */
  protected TestActiveBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, ImageView icon, TextView title, TextView date, View overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.date = date;
    this.overlay = overlay;
  }

  public CourseModuleListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(CourseModuleListener clickListener);

  public SelvoLiaModuleBundle getSelvoLiaModuleBundle() {
    return selvoLiaModuleBundle;
  }

  public abstract void setSelvoLiaModuleBundle(SelvoLiaModuleBundle selvoLiaModuleBundle);
}
