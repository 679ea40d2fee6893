package selectbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of course_selling_demo_lesson_item.xml: the views its callers use, as fields (the generated binding CommonFeedbackViewModelFactory extends it).
 */
public abstract class CourseSellingDemoLessonItemBinding extends ViewDataBinding {
  public final android.view.View btnWatchNow;
  public final android.widget.FrameLayout clBackgroundLayout;
  public final android.widget.ImageView imgBell;
  public final android.view.View ivTeacher;
  public final android.view.View layoutSetReminder;
  public final android.widget.TextView tvReSchedule;
  public final android.widget.TextView txtClassDate;
  public final android.widget.TextView txtClassTime;
  public final android.view.View txtWatchNow;

  protected CourseSellingDemoLessonItemBinding(Object bindingComponent, View root, int localFieldCount, android.view.View btnWatchNow, android.widget.FrameLayout clBackgroundLayout, android.widget.ImageView imgBell, android.view.View ivTeacher, android.view.View layoutSetReminder, android.widget.TextView tvReSchedule, android.widget.TextView txtClassDate, android.widget.TextView txtClassTime, android.view.View txtWatchNow) {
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
  }
}
