/*
 * Gives direct handles to a card, a constraint layout, an animation view and two text views. The
 * base binding is initialised with the component, root and observed-field count, and the five
 * views are then stored.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

/**
 * Base binding for a lottie animation and 2 texts
 */
public abstract class LottieCardBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView subtitleText;

    public final LottieAnimationView animation;

    public final MaterialCardView card;

    /**
     * This is separate from the _root passed to the base constructor. It holds whatever
     * ConstraintLayout the subclass supplies, which the code here does not require to be that same
     * view.
     */
    public final ConstraintLayout root;

    protected LottieCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView titleText,
                                TextView subtitleText,
                                LottieAnimationView animation,
                                MaterialCardView card,
                                ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.animation = animation;
        this.card = card;
        this.root = root;
    }

}
