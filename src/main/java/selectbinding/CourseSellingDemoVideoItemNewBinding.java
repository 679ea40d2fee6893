/*
 * Abstract data-binding base for one item layout, holding one final reference to each view its
 * callers use. Its protected constructor passes bindingComponent, root and localFieldCount to
 * ViewDataBinding, then stores each view it receives. The concrete binding supplies those views,
 * so the parameter order must match its call.
 */
package selectbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of course_selling_demo_video_item_new.xml that its callers use, as fields (the generated binding CourseSellingDemoVideoItemNewBindingImpl extends it).
 */
public abstract class CourseSellingDemoVideoItemNewBinding extends ViewDataBinding {
  public final android.widget.TextView tvModuleTitle;
  public final android.widget.TextView tvInstructorName;
  public final android.widget.TextView tvSubjectName;
  public final android.widget.TextView tvDate;
  public final android.widget.TextView tvTime;
  public final android.widget.ImageView ivTeacher;
  /**
   * Typed only as View, like ivPlay, seenIndicator, liveTagContainer, timeRow and cardContainer,
   * so callers reach View members without a cast and need one for more.
   */
  public final android.view.View actionContainer;
  /**
   * A TextView, unlike actionContainer, so the action's label is set here.
   */
  public final android.widget.TextView tvAction;
  public final android.widget.ImageView ivReminder;
  public final android.view.View ivPlay;
  public final android.view.View seenIndicator;
  public final android.widget.TextView tvLiveTag;
  /**
   * ivLiveTag and tvLiveTag sit inside liveTagContainer's field group but are separate references,
   * so each can be changed on its own.
   */
  public final android.widget.ImageView ivLiveTag;
  public final android.view.View liveTagContainer;
  public final android.widget.ImageView scheduleIcon;
  public final android.view.View timeRow;
  public final android.view.View cardContainer;

  /**
   * Many parameters share a type, so swapping two of the same type still compiles but wires the
   * wrong views.
   */
  protected CourseSellingDemoVideoItemNewBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView tvModuleTitle,
      android.widget.TextView tvInstructorName,
      android.widget.TextView tvSubjectName,
      android.widget.TextView tvDate,
      android.widget.TextView tvTime,
      android.widget.ImageView ivTeacher,
      android.view.View actionContainer,
      android.widget.TextView tvAction,
      android.widget.ImageView ivReminder,
      android.view.View ivPlay,
      android.view.View seenIndicator,
      android.widget.TextView tvLiveTag,
      android.widget.ImageView ivLiveTag,
      android.view.View liveTagContainer,
      android.widget.ImageView scheduleIcon,
      android.view.View timeRow,
      android.view.View cardContainer) {
    // The super call comes first, as Java requires; each final field below is assigned once.
    super(bindingComponent, root, localFieldCount);
    this.tvModuleTitle = tvModuleTitle;
    this.tvInstructorName = tvInstructorName;
    this.tvSubjectName = tvSubjectName;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.ivTeacher = ivTeacher;
    this.actionContainer = actionContainer;
    this.tvAction = tvAction;
    this.ivReminder = ivReminder;
    this.ivPlay = ivPlay;
    this.seenIndicator = seenIndicator;
    this.tvLiveTag = tvLiveTag;
    this.ivLiveTag = ivLiveTag;
    this.liveTagContainer = liveTagContainer;
    this.scheduleIcon = scheduleIcon;
    this.timeRow = timeRow;
    this.cardContainer = cardContainer;
  }

}
