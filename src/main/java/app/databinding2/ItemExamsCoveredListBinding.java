/*
 * Gives callers the five views of an exam coverage row as final fields: a background, an icon, a
 * title, an exam count and a clickable area. The views are stored once after the binding arguments
 * go to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_exams_covered_list.xml that its callers use, as fields (the generated binding ItemExamsCoveredListBindingImpl extends it).
 */
public abstract class ItemExamsCoveredListBinding extends ViewDataBinding {
  public final android.view.View backgroundLayout;
  public final android.widget.ImageView icon;
  public final android.widget.TextView titleText;
  public final android.widget.TextView examsCountText;
  public final android.view.View clickableLayout;

  /**
   * backgroundLayout and clickableLayout are typed only as View, and titleText and examsCountText
   * are both TextView. The pairing within each pair therefore depends on argument order alone.
   */
  protected ItemExamsCoveredListBinding(Object bindingComponent, View root, int localFieldCount,
      android.view.View backgroundLayout,
      android.widget.ImageView icon,
      android.widget.TextView titleText,
      android.widget.TextView examsCountText,
      android.view.View clickableLayout) {
    super(bindingComponent, root, localFieldCount);
    this.backgroundLayout = backgroundLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.examsCountText = examsCountText;
    this.clickableLayout = clickableLayout;
  }

}
