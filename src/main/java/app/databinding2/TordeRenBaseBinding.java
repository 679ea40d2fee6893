/*
 * Holds the views of a list sheet as final fields: a heading, a close icon, a horizontal divider
 * included as its own binding, a RecyclerView and the root ConstraintLayout. The constructor runs
 * ViewDataBinding's setup, then assigns the five arguments to the matching fields.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of TordeRenBinding's layout as fields, in the order its constructor takes them (the generated
 * binding TordeRenBinding extends it).
 */
public abstract class TordeRenBaseBinding extends ViewDataBinding {
  public final android.widget.ImageView closeIv;
  /**
   * Held as a binding from the binding package, so the divider's own views are reached through it.
   */
  public final binding.DividerHorizontalBinding dividerHorizontal;
  public final android.widget.TextView headingTv;
  public final androidx.recyclerview.widget.RecyclerView tordeRenRv;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  protected TordeRenBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.ImageView closeIv,
      binding.DividerHorizontalBinding dividerHorizontal,
      android.widget.TextView headingTv,
      androidx.recyclerview.widget.RecyclerView tordeRenRv,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.closeIv = closeIv;
    this.dividerHorizontal = dividerHorizontal;
    this.headingTv = headingTv;
    this.tordeRenRv = tordeRenRv;
    this.rootLayout = rootLayout;
  }

}
