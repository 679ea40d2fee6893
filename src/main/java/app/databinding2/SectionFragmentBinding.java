/*
 * Exposes the your-targets dashboard item's buttons, icons, student pictures and counts as final
 * fields. A subclass sets each one once through the constructor, and the class binds no data
 * itself.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of dashboard_item_new_your_targets.xml: the views its callers use, as fields (the generated binding DashboardItemNewYourTargetsBindingImpl extends it).
 */
public abstract class SectionFragmentBinding extends ViewDataBinding {
  public final android.widget.Button addBtn;
  public final android.widget.Button exploreBtn;
  public final android.widget.ImageView popupIcon;
  /**
   * A custom view for a row of student pictures; PassPageActiveUsersBinding exposes the same type
   * as students.
   */
  public final com.dornerio.tbapp.customviews.StudentsImgsCircleView studentImages;
  public final android.widget.ImageView targetIv;
  public final android.widget.TextView studentPreparingVal;
  public final android.widget.TextView enrolledVal;
  public final android.widget.TextView expandedChildNextTestTitle;

  /**
   * The eight views are stored in parameter order after the base class takes the component, root
   * and local field count. Several parameters share a type, so callers must pass them in exactly
   * this order.
   */
  protected SectionFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button addBtn, android.widget.Button exploreBtn, android.widget.ImageView popupIcon, com.dornerio.tbapp.customviews.StudentsImgsCircleView studentImages, android.widget.ImageView targetIv, android.widget.TextView studentPreparingVal, android.widget.TextView enrolledVal, android.widget.TextView expandedChildNextTestTitle) {
    super(bindingComponent, root, localFieldCount);
    this.addBtn = addBtn;
    this.exploreBtn = exploreBtn;
    this.popupIcon = popupIcon;
    this.studentImages = studentImages;
    this.targetIv = targetIv;
    this.studentPreparingVal = studentPreparingVal;
    this.enrolledVal = enrolledVal;
    this.expandedChildNextTestTitle = expandedChildNextTestTitle;
  }
}
