/*
 * Wraps a layout whose only named view is a RecyclerView, stored once by the protected constructor
 * after the base receives the component, root and local field count.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VelviRaVideoViewHolder extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected VelviRaVideoViewHolder(Object _bindingComponent, View _root, int _localFieldCount,
                                           RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
