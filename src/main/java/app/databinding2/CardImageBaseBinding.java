/*
 * Holds references to a card's views: an image on each side, a MaterialCardView, a constraint
 * layout and three text views. The constructor copies each argument into its final field and
 * forwards the component, root and observed-field count to ViewDataBinding, so a subclass must
 * pass the views in parameter order.
 */
package app.databinding2;

import android.view.View;

abstract public class CardImageBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView leftIv;
    public final com.google.android.material.card.MaterialCardView cardView;
    public final android.widget.ImageView rightIv;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.TextView titleTv;
    public final android.widget.TextView subtitleTv;
    public final android.widget.TextView actionTv;


    protected CardImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView leftIv, com.google.android.material.card.MaterialCardView cardView, android.widget.ImageView rightIv, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.TextView titleTv, android.widget.TextView subtitleTv, android.widget.TextView actionTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIv = leftIv;
        this.cardView = cardView;
        this.rightIv = rightIv;
        this.contentLayout = contentLayout;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.actionTv = actionTv;
    }
}
