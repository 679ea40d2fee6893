/*
 * Declares four parts of the passes screen that callers reach through the binding: a bottom
 * container view, a buy TextView, the binding of an included offer layout, and a RecyclerView.
 * They are final fields, set once by the protected constructor a subclass calls.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of passes_fragment.xml that its callers use, as fields (the generated binding PassesFragmentBindingImpl extends it).
 */
public abstract class PassesFragmentBinding extends ViewDataBinding {
  public final android.view.View bottomContainer;
  public final android.widget.TextView buyPassBtn;
  /**
   * A binding object rather than a View, so callers reach the included layout's own views through
   * it.
   */
  public final l70.IncludeCouponLayoutBinding offerInclude;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected PassesFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      android.view.View bottomContainer,
      android.widget.TextView buyPassBtn,
      l70.IncludeCouponLayoutBinding offerInclude,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.bottomContainer = bottomContainer;
    this.buyPassBtn = buyPassBtn;
    this.offerInclude = offerInclude;
    this.recyclerView = recyclerView;
  }

}
