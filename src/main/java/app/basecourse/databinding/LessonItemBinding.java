/*
 * Holds the eleven views of a lesson row, from its parent layout to the module container, plus the
 * listener and bundle its subclass binds. The constructor stores the views in parameter order,
 * which the subclass's casts must follow. Getters return the stored fields, and the setters are
 * abstract so the subclass can flag the change and request a rebind.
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
 * The binding of layout purchased_course_lessons_item: a lesson row with its modules.
 */
public abstract class LessonItemBinding extends ViewDataBinding {
  public final LinearLayout layoutParentLesson;

  public final ImageView imgLesson;

  public final ImageView checkBox;

  public final TextView txtLessonTitle;

  public final TextView txtDate;

  public final TextView LiveTag;

  public final TextView unlockTag;

  public final TextView todayTag;

  public final TextView txtRescheduledInfo;

  public final TextView txtLessonCancelled;

  public final LinearLayout layoutModuleParent;

  /**
   * Read by the subclass's onClick when layoutParentLesson is clicked; while this is null, the
   * click is ignored.
   */
  protected CourseModuleListener clickListener;

  /**
   * Handed unchanged to onModuleClicked on a click, null included.
   */
  protected SelvoLiaModuleBundle selvoLiaModuleBundle;

  /**
   * The parameter order here is the order in which the subclass casts slots 1 to 11 of its mapped
   * array; reordering one side alone would put views in the wrong fields and fail the casts.
   */
  protected LessonItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutParentLesson, ImageView imgLesson, ImageView checkBox, TextView txtLessonTitle, TextView txtDate, TextView LiveTag, TextView unlockTag, TextView todayTag, TextView txtRescheduledInfo, TextView txtLessonCancelled, LinearLayout layoutModuleParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutParentLesson = layoutParentLesson;
    this.imgLesson = imgLesson;
    this.checkBox = checkBox;
    this.txtLessonTitle = txtLessonTitle;
    this.txtDate = txtDate;
    this.LiveTag = LiveTag;
    this.unlockTag = unlockTag;
    this.todayTag = todayTag;
    this.txtRescheduledInfo = txtRescheduledInfo;
    this.txtLessonCancelled = txtLessonCancelled;
    this.layoutModuleParent = layoutModuleParent;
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
