package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_new_program_course_card.xml: the views its callers use, as fields (the generated binding ItemNewProgramCourseCardBinding extends it).
 */
public abstract class PaymentLinkShareSheetBinding extends ViewDataBinding {
  public final androidx.compose.ui.platform.ComposeView composeView;

  protected PaymentLinkShareSheetBinding(Object bindingComponent, View root, int localFieldCount, androidx.compose.ui.platform.ComposeView composeView) {
    super(bindingComponent, root, localFieldCount);
    this.composeView = composeView;
  }
}
