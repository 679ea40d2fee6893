/*
 * Abstract holder of typed references to a list layout: header texts and container, a
 * RecyclerView, a divider, a footer container, an icon with label and value texts, and content and
 * action containers with an action text. Every field is final and set once by the constructor,
 * which a concrete subclass calls after mapping views.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListHeaderBaseBinding extends ViewDataBinding {

    public final TextView titleTv;
    public final TextView subtitleTv;
    public final ConstraintLayout headerCl;
    public final RecyclerView listRv;
    public final View dividerView;
    public final ConstraintLayout footerCl;
    public final ImageView iconIv;
    public final TextView labelTv;
    public final TextView valueTv;
    public final ConstraintLayout contentCl;
    public final ConstraintLayout actionCl;
    public final TextView actionTv;


    /**
     * The constructor only assigns references, in parameter order. A subclass must pass the views
     * in exactly this order, because several parameters share a type, and swapping two of them
     * would compile yet bind the wrong views.
     */
    protected ListHeaderBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleTv, TextView subtitleTv, ConstraintLayout headerCl, RecyclerView listRv, View dividerView, ConstraintLayout footerCl, ImageView iconIv, TextView labelTv, TextView valueTv, ConstraintLayout contentCl, ConstraintLayout actionCl, TextView actionTv) {
        super(bindingComponent, root, localFieldCount);
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.headerCl = headerCl;
        this.listRv = listRv;
        this.dividerView = dividerView;
        this.footerCl = footerCl;
        this.iconIv = iconIv;
        this.labelTv = labelTv;
        this.valueTv = valueTv;
        this.contentCl = contentCl;
        this.actionCl = actionCl;
        this.actionTv = actionTv;
    }

}
