/*
 * Pairs a recycler list with a text view named for an empty state, storing both after base
 * initialisation. Nothing here toggles which of the two is shown.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding{

    public final RecyclerView list;

    public final TextView emptyText;

    protected RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list,
                                  TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.list = list;
        this.emptyText = emptyText;
    }
}
