package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of layout fragment_super_purchased_dashboard that its callers use.
 * The layout's generated binding, FragmentSuperPurchasedDashboardBinding2, fills each field once from the inflated views.
 */
public abstract class FragmentSuperPurchasedDashboardBinding extends ViewDataBinding {

    public final RecyclerView parentRecyclerView;

    public final View liveNowContainer;

    public final View masterclassStickyLayout;

    public final View shimmerContainer;

    public final View emptyView;

    public final ShimmerFrameLayout shimmerView;

    public final LayoutBottomStickyBinding masterclassSticky;

    public final databinding.LayoutMasterclassBottomStickyBindingImpl masterclassStickyComp;

    protected FragmentSuperPurchasedDashboardBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView parentRecyclerView, View liveNowContainer, View masterclassStickyLayout, View shimmerContainer, View emptyView, ShimmerFrameLayout shimmerView, LayoutBottomStickyBinding masterclassSticky, databinding.LayoutMasterclassBottomStickyBindingImpl masterclassStickyComp) {
        super(bindingComponent, root, localFieldCount);
        this.parentRecyclerView = parentRecyclerView;
        this.liveNowContainer = liveNowContainer;
        this.masterclassStickyLayout = masterclassStickyLayout;
        this.shimmerContainer = shimmerContainer;
        this.emptyView = emptyView;
        this.shimmerView = shimmerView;
        this.masterclassSticky = masterclassSticky;
        this.masterclassStickyComp = masterclassStickyComp;
    }
}
