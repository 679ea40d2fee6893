/*
 * Declares the views of the live series post list layout as final public fields. The constructor
 * receives them already cast by the generated subclass and assigns each one once.
 */
package app.databinding;

import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of layout fragment_all_post_live_seriese that its callers use.
 * The layout's generated binding, FragmentAllPostLiveSerieseBinding, fills each field once from the inflated views.
 */
public abstract class FragmentAllPostCaltaZaBinding extends ViewDataBinding {
  public final ShimmerFrameLayout shimmerLayout;
  public final RecyclerView caltaZaRv;
  /**
   * Typed as plain View, so callers get only View methods on it unless they cast it.
   */
  public final View contentLayout;
  public final ComposeView caltaZaComposeView;
  /**
   * The empty and no-network layouts are separate FrameLayout containers.
   */
  public final android.widget.FrameLayout emptyStateLayout;
  public final android.widget.FrameLayout noNetworkLayout;

  /**
   * The generated subclass calls this with the views from bindings[1] to bindings[6], in field
   * order.
   */
  protected FragmentAllPostCaltaZaBinding(Object bindingComponent, View root, int localFieldCount, ShimmerFrameLayout shimmerLayout, RecyclerView caltaZaRv, View contentLayout, ComposeView caltaZaComposeView, android.widget.FrameLayout emptyStateLayout, android.widget.FrameLayout noNetworkLayout) {
    super(bindingComponent, root, localFieldCount);
    this.shimmerLayout = shimmerLayout;
    this.caltaZaRv = caltaZaRv;
    this.contentLayout = contentLayout;
    this.caltaZaComposeView = caltaZaComposeView;
    this.emptyStateLayout = emptyStateLayout;
    this.noNetworkLayout = noNetworkLayout;
  }
}
