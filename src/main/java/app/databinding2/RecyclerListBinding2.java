/*
 * Wraps a layout whose only named view is a RecyclerView; the protected constructor forwards the
 * component, root and field count to ViewDataBinding and stores the list.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                   RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
