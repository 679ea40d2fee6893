/*
 * Abstract data-binding base for one item layout, holding one final reference to each view its
 * callers use. Its protected constructor passes bindingComponent, root and localFieldCount to
 * ViewDataBinding and then stores each view it is given. The concrete binding supplies those
 * views, so the parameter list here must match the order in which it passes them.
 */
package selectbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of course_selling_demo_lesson_item.xml: the views its callers use, as fields (the generated binding CourseSellingDemoLessonItemBindingImpl extends it).
 */
public abstract class CourseSellingDemoLessonItemBinding extends ViewDataBinding {
  /**
   * Typed only as View, like layoutSetReminder, txtWatchNow and endingNowTypeContainer, so callers
   * get View members such as visibility and click listeners and need a cast for anything more.
   */
  public final android.view.View btnWatchNow;
  /**
   * Typed as FrameLayout, so its child-layout methods are available without a cast.
   */
  public final android.widget.FrameLayout clBackgroundLayout;
  public final android.widget.ImageView imgBell;
  public final android.widget.ImageView ivTeacher;
  public final android.view.View layoutSetReminder;
  public final android.widget.TextView tvReSchedule;
  public final android.widget.TextView txtClassDate;
  public final android.widget.TextView txtClassTime;
  public final android.view.View txtWatchNow;
  public final android.widget.TextView msessionLive;
  public final android.widget.TextView txtClassName;
  public final android.widget.TextView txtInstructerName;
  public final android.widget.TextView txtSubject;
  /**
   * Despite its prefix, this is a TextView, so its text can be set directly.
   */
  public final android.widget.TextView btnSetReminder;
  public final android.widget.ImageView practiceIcon;
  public final android.widget.TextView tvModule;
  public final android.widget.TextView txtClassDuration;
  /**
   * Typed as LinearLayout, the only such field here.
   */
  public final android.widget.LinearLayout layoutDate;
  public final android.widget.ImageView endingNowTypeIcon;
  public final android.view.View endingNowTypeContainer;

  /**
   * Most parameters share a type, such as TextView or ImageView, so swapping two of them still
   * compiles but wires the wrong views into the fields.
   */
  protected CourseSellingDemoLessonItemBinding(Object bindingComponent, View root, int localFieldCount,
      android.view.View btnWatchNow,
      android.widget.FrameLayout clBackgroundLayout,
      android.widget.ImageView imgBell,
      android.widget.ImageView ivTeacher,
      android.view.View layoutSetReminder,
      android.widget.TextView tvReSchedule,
      android.widget.TextView txtClassDate,
      android.widget.TextView txtClassTime,
      android.view.View txtWatchNow,
      android.widget.TextView msessionLive,
      android.widget.TextView txtClassName,
      android.widget.TextView txtInstructerName,
      android.widget.TextView txtSubject,
      android.widget.TextView btnSetReminder,
      android.widget.ImageView practiceIcon,
      android.widget.TextView tvModule,
      android.widget.TextView txtClassDuration,
      android.widget.LinearLayout layoutDate,
      android.widget.ImageView endingNowTypeIcon,
      android.view.View endingNowTypeContainer) {
    // Java requires the super call first; the assignments below each run once, since every field
    // is final.
    super(bindingComponent, root, localFieldCount);
    this.btnWatchNow = btnWatchNow;
    this.clBackgroundLayout = clBackgroundLayout;
    this.imgBell = imgBell;
    this.ivTeacher = ivTeacher;
    this.layoutSetReminder = layoutSetReminder;
    this.tvReSchedule = tvReSchedule;
    this.txtClassDate = txtClassDate;
    this.txtClassTime = txtClassTime;
    this.txtWatchNow = txtWatchNow;
    this.msessionLive = msessionLive;
    this.txtClassName = txtClassName;
    this.txtInstructerName = txtInstructerName;
    this.txtSubject = txtSubject;
    this.btnSetReminder = btnSetReminder;
    this.practiceIcon = practiceIcon;
    this.tvModule = tvModule;
    this.txtClassDuration = txtClassDuration;
    this.layoutDate = layoutDate;
    this.endingNowTypeIcon = endingNowTypeIcon;
    this.endingNowTypeContainer = endingNowTypeContainer;
  }
}
