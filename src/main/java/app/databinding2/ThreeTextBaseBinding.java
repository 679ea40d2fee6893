/*
 * Collects fourteen views of a layout into public final fields, among them text views, two
 * constraint layouts, a RecyclerView, an icon and two dividers. The constructor only assigns them
 * and forwards the component, root and observed-field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

abstract public class ThreeTextBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView titleTv;
    public final android.widget.TextView subtitleTv;
    public final android.widget.ImageView iconIv;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.recyclerview.widget.RecyclerView listRv;
    public final android.widget.TextView valueTv;
    public final android.widget.TextView labelTv;
    public final android.widget.TextView footerTv;
    public final android.widget.TextView actionTv;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final android.view.View dividerOne;
    public final android.view.View dividerTwo;
    public final android.widget.TextView extraTv;
    public final android.widget.TextView extraTwoTv;


    /**
     * Eight parameters are TextViews, two are ConstraintLayouts and two are plain Views, so
     * arguments of one type can be swapped without a compile error. A subclass must follow this
     * exact parameter order. No argument is checked for null.
     */
    protected ThreeTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleTv, android.widget.TextView subtitleTv, android.widget.ImageView iconIv, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.recyclerview.widget.RecyclerView listRv, android.widget.TextView valueTv, android.widget.TextView labelTv, android.widget.TextView footerTv, android.widget.TextView actionTv, androidx.constraintlayout.widget.ConstraintLayout bottomLayout, android.view.View dividerOne, android.view.View dividerTwo, android.widget.TextView extraTv, android.widget.TextView extraTwoTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.iconIv = iconIv;
        this.contentLayout = contentLayout;
        this.listRv = listRv;
        this.valueTv = valueTv;
        this.labelTv = labelTv;
        this.footerTv = footerTv;
        this.actionTv = actionTv;
        this.bottomLayout = bottomLayout;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.extraTv = extraTv;
        this.extraTwoTv = extraTwoTv;
    }
}
