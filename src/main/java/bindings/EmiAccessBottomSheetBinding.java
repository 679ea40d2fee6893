/*
 * Holds six views of a bottom sheet as public final fields. A subclass finds the views and passes
 * them to the protected constructor. The constructor forwards bindingComponent, root and the local
 * field count to ViewDataBinding, then stores each view as given.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of emi_access_bottomsheet.xml: the views its callers use, as fields (the generated binding EmiAccessBottomsheetBindingImpl extends it).
 */
public abstract class EmiAccessBottomSheetBinding extends ViewDataBinding {
  public final android.widget.ImageView crossIv;
  public final android.widget.TextView descTv;
  public final android.widget.FrameLayout detailsCl;
  public final android.widget.TextView greetingTv;
  public final android.widget.TextView payAmountTv;
  public final android.widget.FrameLayout payCl;

  protected EmiAccessBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView crossIv, android.widget.TextView descTv, android.widget.FrameLayout detailsCl, android.widget.TextView greetingTv, android.widget.TextView payAmountTv, android.widget.FrameLayout payCl) {
    super(bindingComponent, root, localFieldCount);
    // There is no lookup or null check here, so a view passed as null stays null in its field.
    this.crossIv = crossIv;
    this.descTv = descTv;
    this.detailsCl = detailsCl;
    this.greetingTv = greetingTv;
    this.payAmountTv = payAmountTv;
    this.payCl = payCl;
  }
}
