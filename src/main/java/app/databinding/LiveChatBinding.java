/*
 * Abstract binding base that holds four views, two plain Views, a RecyclerView and a
 * ShimmerFrameLayout, as public final fields that a subclass fills once through the protected
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_super_announcements.xml: the views its callers use, as fields (the generated binding FragmentGartaNexBinding extends it).
 */
public abstract class LiveChatBinding extends ViewDataBinding {
  public final android.view.View emptyView;
  public final android.view.View loadingView;
  public final androidx.recyclerview.widget.RecyclerView parentRecyclerView;
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  /**
   * Forwards the component, root and observable field count to ViewDataBinding, then stores each
   * view as given, with no null check on any argument.
   */
  protected LiveChatBinding(Object bindingComponent, View root, int localFieldCount, android.view.View emptyView, android.view.View loadingView, androidx.recyclerview.widget.RecyclerView parentRecyclerView, com.facebook.shimmer.ShimmerFrameLayout shimmerLayout) {
    super(bindingComponent, root, localFieldCount);
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.parentRecyclerView = parentRecyclerView;
    this.shimmerLayout = shimmerLayout;
  }
}
