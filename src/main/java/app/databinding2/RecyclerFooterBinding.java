/*
 * Holds a recycler list, header and footer views, and the binding of an included layout, so
 * callers reach the included views through includedBinding. The constructor forwards the base
 * arguments and stores each reference as given, without null checks.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFooterBinding extends ViewDataBinding {

    public final RecyclerView list;

    public final View header;

    public final View footer;

    public final InnerBinding includedBinding;

    protected RecyclerFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RecyclerView list,
                                    View header,
                                    View footer,
                                    InnerBinding includedBinding) {
        super(_bindingComponent, _root, _localFieldCount);

        this.list = list;
        this.header = header;
        this.footer = footer;

        this.includedBinding = includedBinding;
    }
}
