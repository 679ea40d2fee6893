/*
 * Abstract holder for a layout whose only exposed view is a RecyclerView, set once by the subclass
 * constructor.
 */
package app.testseries.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HorizontalRvBaseBinding extends ViewDataBinding {

    public final RecyclerView horizontalRv;

    protected HorizontalRvBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView horizontalRv) {
        super(bindingComponent, root, localFieldCount);
        this.horizontalRv = horizontalRv;
    }
}
