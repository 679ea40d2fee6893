/*
 * Exposes the close image, a recycler view and two frame layouts of a bottom sheet as final
 * fields. A subclass fills them once through the constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of emi_options_bottomsheet.xml: the views its callers use, as fields (the generated binding EmiOptionsBottomsheetBinding extends it).
 */
public abstract class EmiOptionsBinding extends ViewDataBinding {
  public final android.widget.ImageView closeIv;
  public final androidx.recyclerview.widget.RecyclerView emisRecyclerView;
  public final android.widget.FrameLayout payInEmiCl;
  public final android.widget.FrameLayout payInFullCl;

  /**
   * The two FrameLayout parameters share a type, so a subclass that swaps payInEmiCl and
   * payInFullCl still compiles and puts each frame in the wrong field.
   */
  protected EmiOptionsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView closeIv, androidx.recyclerview.widget.RecyclerView emisRecyclerView, android.widget.FrameLayout payInEmiCl, android.widget.FrameLayout payInFullCl) {
    super(bindingComponent, root, localFieldCount);
    this.closeIv = closeIv;
    this.emisRecyclerView = emisRecyclerView;
    this.payInEmiCl = payInEmiCl;
    this.payInFullCl = payInFullCl;
  }
}
