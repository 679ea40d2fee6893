/*
 * Holds a RecyclerView and a LinearLayout for a subclass to supply. The constructor stores them
 * and forwards the component, root and observed-field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

abstract public class RecyclerLinearBaseBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout linearLayout;


    protected RecyclerLinearBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
    }
}
