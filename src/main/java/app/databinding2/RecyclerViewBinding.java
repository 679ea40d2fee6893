/*
 * Holds a recycler list and a header view from one bound layout. Both are stored after the base
 * binding is initialised with the component, root and observed-field count.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {

    public final RecyclerView list;

    public final View header;

    protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, View header) {
        super(_bindingComponent, _root, _localFieldCount);

        this.list = list;
        this.header = header;
    }
}
