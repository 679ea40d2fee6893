package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of layout fragment_super_purchased_practice that its callers use.
 * The layout's generated binding, FragmentSuperPurchasedPracticeBinding, fills each field once from the inflated views.
 */
public abstract class SuperPracticeBinding extends ViewDataBinding {

    public final RecyclerView parentRecyclerView;

    public final View loadingContainer;

    public final View emptyView;

    public final ShimmerFrameLayout shimmerLayout;

    protected SuperPracticeBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView parentRecyclerView, View loadingContainer, View emptyView, ShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.parentRecyclerView = parentRecyclerView;
        this.loadingContainer = loadingContainer;
        this.emptyView = emptyView;
        this.shimmerLayout = shimmerLayout;
    }
}
