/*
 * Groups three recycler lists, header and footer views, a frame container and an included card
 * binding from one layout, so callers can reach them without lookups. The constructor forwards the
 * base arguments, then stores each reference as passed.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListFabBinding extends ViewDataBinding {

    public final RecyclerView list;

    public final View header;

    public final FrameLayout container;

    public final RecyclerView secondList;

    public final ButtonCardBinding includedBinding;

    public final View footer;

    public final RecyclerView thirdList;

    /**
     * The included binding arrives as inclddedLayout and is stored in includedBinding. Arguments
     * are positional, so swapping any of the three RecyclerView arguments would put lists in the
     * wrong fields without a compile error.
     */
    protected ListFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             RecyclerView list,
                             View header,
                             FrameLayout container,
                             RecyclerView secondList,
                             ButtonCardBinding inclddedLayout,
                             View footer,
                             RecyclerView thirdList) {
        super(_bindingComponent, _root, _localFieldCount);

        this.list = list;
        this.header = header;
        this.container = container;
        this.secondList = secondList;
        this.includedBinding = inclddedLayout;
        this.footer = footer;

        this.thirdList = thirdList;
    }

}
