/*
 * Stores a header view and a recycler list after initialising the base binding. The order, header
 * then list, is the reverse of RecyclerViewBinding's, so the two constructors are not
 * interchangeable.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewRecyclerBinding extends ViewDataBinding {

    public final View header;

    public final RecyclerView list;

    protected ViewRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  View header,
                                  RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);

        this.header = header;
        this.list = list;
    }
}
