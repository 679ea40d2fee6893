/*
 * Abstract data binding for a screen of three recycler lists (courses, enrolled courses and
 * filters). It also holds a courses container, a secondary view, an empty view and a shimmer
 * layout. The constructor passes the root and field count to ViewDataBinding and stores each view
 * once in a final field, so the references never change after construction.
 */
package superbinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of layout fragment_super_purchased_course that its callers use.
 * The layout's generated binding, FragmentSuperSelvoLiaBinding, fills each field once from the inflated views.
 */
public abstract class FragmentSuperSelvoLiaBinding extends ViewDataBinding {

    public final RecyclerView coursesRv;

    public final RecyclerView enrolledCoursesRv;

    public final RecyclerView filterRv;

    public final View coursesContainer;

    public final View secondaryView;

    public final View emptyView;

    public final ShimmerFrameLayout shimmerLayout;

    protected FragmentSuperSelvoLiaBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView coursesRv, RecyclerView enrolledCoursesRv, RecyclerView filterRv, View coursesContainer, View secondaryView, View emptyView, ShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.coursesRv = coursesRv;
        this.enrolledCoursesRv = enrolledCoursesRv;
        this.filterRv = filterRv;
        this.coursesContainer = coursesContainer;
        this.secondaryView = secondaryView;
        this.emptyView = emptyView;
        this.shimmerLayout = shimmerLayout;
    }
}
