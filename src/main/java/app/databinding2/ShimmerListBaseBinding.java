/*
 * Holds the views of a screen that has both a shimmer placeholder and content: a nested shimmer
 * binding, a ShimmerFrameLayout, a NestedScrollView and two RecyclerViews.
 */
package app.databinding2;

import android.view.View;

abstract public class ShimmerListBaseBinding extends androidx.databinding.ViewDataBinding {

    public final app.databinding2.ShimmerBinding shimmerBinding;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    public final androidx.recyclerview.widget.RecyclerView firstListRv;
    public final androidx.recyclerview.widget.RecyclerView secondListRv;


    /**
     * The two RecyclerViews share a type. A subclass that swaps those arguments still compiles,
     * but each list then lands in the other's field.
     */
    protected ShimmerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, app.databinding2.ShimmerBinding shimmerBinding, androidx.core.widget.NestedScrollView scrollView, com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, androidx.recyclerview.widget.RecyclerView firstListRv, androidx.recyclerview.widget.RecyclerView secondListRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerBinding = shimmerBinding;
        this.scrollView = scrollView;
        this.shimmerLayout = shimmerLayout;
        this.firstListRv = firstListRv;
        this.secondListRv = secondListRv;
    }
}
