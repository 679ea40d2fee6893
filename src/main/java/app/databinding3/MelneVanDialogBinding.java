/*
 * Holds the two views of a success sheet, its ConstraintLayout container and its close ImageView,
 * as final fields set once by the subclass constructor.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout lead_success_dialog_fragment: the request-callback success sheet.
 */
public abstract class MelneVanDialogBinding extends ViewDataBinding {
  public final ConstraintLayout reqCallSuccessDialogCl;

  /**
   * The close control; nothing here attaches a listener to it.
   */
  public final ImageView closeBtn;

  protected MelneVanDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout reqCallSuccessDialogCl, ImageView closeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reqCallSuccessDialogCl = reqCallSuccessDialogCl;
    this.closeBtn = closeBtn;
  }
}
