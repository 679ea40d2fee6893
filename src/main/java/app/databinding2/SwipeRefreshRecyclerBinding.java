/*
 * Holds a RecyclerView, the SwipeRefreshLayout around it and an included layout reached through
 * RefreshIncludeBinding. A subclass sets these once through the protected constructor, which
 * forwards the component, root and field count to ViewDataBinding first.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRefreshRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RefreshIncludeBinding includedLayout;

    protected SwipeRefreshRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
                                          RefreshIncludeBinding includedLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.includedLayout = includedLayout;
    }
}
