package app.studybinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of study_tab_fragment.xml: the views its callers use, as fields (the generated binding GalveVanBindingImpl extends it).
 */
public abstract class GalveVanBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView galveVanRecycler;
  public final android.view.View includedView;
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  protected GalveVanBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView galveVanRecycler, android.view.View includedView, com.facebook.shimmer.ShimmerFrameLayout shimmerLayout) {
    super(bindingComponent, root, localFieldCount);
    this.galveVanRecycler = galveVanRecycler;
    this.includedView = includedView;
    this.shimmerLayout = shimmerLayout;
  }
}
