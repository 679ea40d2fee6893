/*
 * Holds typed references to the views of a card layout, so callers reach them without
 * findViewById: a title, an action button, a divider, four text views inside a constraint layout,
 * and a nested binding. A subclass's constructor supplies each view and the count of observed
 * local fields, which goes straight to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

abstract public class ActionCardBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView titleTv;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final android.view.View dividerView;
    /**
     * Kept as a binding object rather than a view, so callers reach the nested layout's own views
     * through it.
     */
    public final app.databinding2.NestedBinding nestedBinding;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.TextView firstTv;
    public final android.widget.TextView secondTv;
    public final android.widget.TextView thirdTv;
    public final android.widget.TextView fourthTv;


    protected ActionCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleTv, com.google.android.material.button.MaterialButton actionButton, android.view.View dividerView, app.databinding2.NestedBinding nestedBinding, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.TextView firstTv, android.widget.TextView secondTv, android.widget.TextView thirdTv, android.widget.TextView fourthTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.actionButton = actionButton;
        this.dividerView = dividerView;
        this.nestedBinding = nestedBinding;
        this.contentLayout = contentLayout;
        this.firstTv = firstTv;
        this.secondTv = secondTv;
        this.thirdTv = thirdTv;
        this.fourthTv = fourthTv;
    }
}
