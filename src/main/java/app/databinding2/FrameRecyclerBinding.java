/*
 * Exposes a header view, a frame container and two recycler lists from one bound layout. The
 * constructor forwards the base arguments and stores the four views exactly as passed. firstList
 * and secondList share a type, so swapping those two arguments still compiles but binds the wrong
 * list.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FrameRecyclerBinding extends ViewDataBinding {

    public final View header;

    public final FrameLayout container;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    protected FrameRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   View header,
                                   FrameLayout container,
                                   RecyclerView firstList,
                                   RecyclerView secondList) {
        super(_bindingComponent, _root, _localFieldCount);

        this.header = header;
        this.container = container;
        this.firstList = firstList;
        this.secondList = secondList;
    }
}
