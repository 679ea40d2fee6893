package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of layout fragment_super_purchased_study_notes that its callers use.
 * The layout's generated binding, FragmentSuperPurchasedDrariRoBinding, fills each field once from the inflated views.
 */
public abstract class FragmentSuperPurchasedStudyNotesBinding extends ViewDataBinding {

    public final View emptyView;

    public final RecyclerView parentRecyclerView;

    public final View loadingView;

    public final ShimmerFrameLayout shimmerLayout;

    protected FragmentSuperPurchasedStudyNotesBinding(Object bindingComponent, View root, int localFieldCount, View emptyView, RecyclerView parentRecyclerView, View loadingView, ShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.parentRecyclerView = parentRecyclerView;
        this.loadingView = loadingView;
        this.shimmerLayout = shimmerLayout;
    }
}
