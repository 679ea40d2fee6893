/*
 * Holds a RecyclerView, a plain header View and an included layout reached through its
 * IconBinding. The protected constructor stores them in that order after forwarding the component,
 * root and field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewWithHeaderBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View headerView;

    @NonNull
    public final IconBinding includedLayout;

    protected RecyclerViewWithHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            RecyclerView recyclerView, View headerView, IconBinding includedLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.includedLayout = includedLayout;
    }
}
