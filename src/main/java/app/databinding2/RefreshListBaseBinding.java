/*
 * Holds a list screen's RecyclerView, a SwipeRefreshLayout and a plain View for the empty state.
 * The constructor stores each view as passed and forwards the component, root and observed-field
 * count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

abstract public class RefreshListBaseBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView listRv;
    public final android.view.View emptyView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;


    protected RefreshListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView listRv, android.view.View emptyView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listRv = listRv;
        this.emptyView = emptyView;
        this.swipeRefresh = swipeRefresh;
    }
}
