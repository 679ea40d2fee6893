package app.masterclass.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_horizontal_recycler.xml: the views its callers use, as fields (the generated binding ItemHorizontalRecyclerBinding extends it).
 */
public abstract class HorizontalRecyclerBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recycler;
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  protected HorizontalRecyclerBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recycler, com.facebook.shimmer.ShimmerFrameLayout shimmerLayout) {
    super(bindingComponent, root, localFieldCount);
    this.recycler = recycler;
    this.shimmerLayout = shimmerLayout;
  }
}
