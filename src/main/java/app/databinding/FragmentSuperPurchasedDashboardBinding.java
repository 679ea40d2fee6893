package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import databinding.LayoutMasterclassBottomStickyBindingImpl;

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

    /** The live masterclass bar, included in liveNowContainer. */
    public final LayoutMasterclassBottomStickyBindingImpl masterclassStickyComp;

    /** The next-activity bar, included in masterclassStickyLayout. */
    public final LayoutBottomStickyBinding masterclassSticky;

    protected FragmentSuperPurchasedDashboardBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView parentRecyclerView, View liveNowContainer, View masterclassStickyLayout, View shimmerContainer, View emptyView, ShimmerFrameLayout shimmerView, LayoutMasterclassBottomStickyBindingImpl masterclassStickyComp, LayoutBottomStickyBinding masterclassSticky) {
        super(bindingComponent, root, localFieldCount);
        this.parentRecyclerView = parentRecyclerView;
        this.liveNowContainer = liveNowContainer;
        this.masterclassStickyLayout = masterclassStickyLayout;
        this.shimmerContainer = shimmerContainer;
        this.emptyView = emptyView;
        this.shimmerView = shimmerView;
        this.masterclassStickyComp = masterclassStickyComp;
        this.masterclassSticky = masterclassSticky;
    }
}
