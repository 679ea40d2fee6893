/*
 * Gathers the dozen views of a detail card, including a left and a right constraint layout, into
 * public final fields that callers use directly. The superclass gets only the component, the root
 * and the observed-field count.
 */
package app.databinding2;

import android.view.View;

abstract public class DetailCardBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView titleTv;
    public final android.widget.ImageView iconIv;
    public final android.widget.TextView subtitleTv;
    public final androidx.constraintlayout.widget.ConstraintLayout leftLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rightLayout;
    public final android.widget.TextView valueTv;
    public final android.widget.Button actionButton;
    public final android.widget.ImageView closeIv;
    public final android.view.View dividerView;
    public final android.widget.TextView statusTv;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView retryTv;


    /**
     * Assigns the arguments one to one with no null checks. Several parameters share a type: five
     * TextViews, two ImageViews and two ConstraintLayouts. A subclass that swaps two arguments of
     * the same type still compiles, and each field then holds the other's view.
     */
    protected DetailCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleTv, android.widget.ImageView iconIv, android.widget.TextView subtitleTv, androidx.constraintlayout.widget.ConstraintLayout leftLayout, androidx.constraintlayout.widget.ConstraintLayout rightLayout, android.widget.TextView valueTv, android.widget.Button actionButton, android.widget.ImageView closeIv, android.view.View dividerView, android.widget.TextView statusTv, android.widget.ProgressBar progressBar, android.widget.TextView retryTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.iconIv = iconIv;
        this.subtitleTv = subtitleTv;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.valueTv = valueTv;
        this.actionButton = actionButton;
        this.closeIv = closeIv;
        this.dividerView = dividerView;
        this.statusTv = statusTv;
        this.progressBar = progressBar;
        this.retryTv = retryTv;
    }
}
