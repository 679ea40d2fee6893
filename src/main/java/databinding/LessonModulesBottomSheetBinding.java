/*
 * Holds seven views of one layout as public final fields, each assigned once in the protected
 * constructor after the root and local field count go to ViewDataBinding; a subclass supplies the
 * views in parameter order.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout_lesson_modules_bottom_sheet.xml: the views its callers use, as fields (the generated binding LayoutLessonModulesBottomSheetBindingImpl extends it).
 */
public abstract class LessonModulesBottomSheetBinding extends ViewDataBinding {
  public final android.view.View gradientView;
  public final android.widget.ImageView lockIcon;
  public final androidx.recyclerview.widget.RecyclerView modulesRecycler;
  public final android.view.View overlayView;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView titleText;
  public final android.widget.TextView unlockMessage;

  /**
   * Fields are matched to parameters by position only, so swapping gradientView and overlayView,
   * or two of the TextViews, compiles but points the fields at the wrong views.
   */
  protected LessonModulesBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, android.view.View gradientView, android.widget.ImageView lockIcon, androidx.recyclerview.widget.RecyclerView modulesRecycler, android.view.View overlayView, android.widget.TextView subtitleText, android.widget.TextView titleText, android.widget.TextView unlockMessage) {
    super(bindingComponent, root, localFieldCount);
    this.gradientView = gradientView;
    this.lockIcon = lockIcon;
    this.modulesRecycler = modulesRecycler;
    this.overlayView = overlayView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.unlockMessage = unlockMessage;
  }
}
