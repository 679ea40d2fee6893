/*
 * Holds references to an image, a title, a subtitle and a RecyclerView inside a
 * NestedScrollableHost, all set once by a subclass through the protected constructor after the
 * component, root and field count go to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class NestedHostBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final NestedScrollableHost host;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * host comes first in the arguments although it is declared second; titleView and subtitleView
     * share a type, so their order matters.
     */
    protected NestedHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                NestedScrollableHost host, ImageView imageView, TextView titleView, TextView subtitleView,
                                RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.host = host;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
    }
}
