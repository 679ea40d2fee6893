/*
 * Keeps a recycler list, a footer view and an included layout's binding, so callers can fill the
 * list and reach the included views directly. All three are stored unchanged after the base
 * binding is initialised.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.ImageTitleBaseBinding;

public abstract class RecyclerIncludeBinding extends ViewDataBinding {

    public final RecyclerView list;

    public final View footer;

    public final ImageTitleBaseBinding includedLayout;

    protected RecyclerIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     RecyclerView list,
                                     View footer,
                                     ImageTitleBaseBinding includedLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.list = list;
        this.footer = footer;
        this.includedLayout = includedLayout;
    }
}
