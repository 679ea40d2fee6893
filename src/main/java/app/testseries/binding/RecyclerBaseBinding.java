/*
 * Abstract holder for a layout exposing one RecyclerView, listRv, set once by a subclass
 * constructor.
 */
package app.testseries.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public final RecyclerView listRv;

    protected RecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView listRv) {
        super(bindingComponent, root, localFieldCount);
        this.listRv = listRv;
    }

}
