/*
 * Keeps final references to six views of one card layout (a text view, two linear layouts and
 * three card views) so callers reach them directly instead of looking them up. A subclass builds
 * the instance and passes the views in, and nothing here reassigns them afterwards.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_test_series_analysis_zero_one_or_two_full_test_attempted_card that its callers use.
 * The layout's generated binding, ItemTestSeriesAnalysisZeroOneOrTwoFullTestAttemptedCardBindingImpl, fills each field once from the inflated views.
 */
public abstract class AttemptedCardBinding extends ViewDataBinding {

    public final TextView attemptedTextTv;

    public final LinearLayout zeroAttemptedLayout;

    public final LinearLayout attemptedLayout;

    public final CardView firstTestCard;

    public final CardView secondTestCard;

    public final CardView thirdTestCard;

    /**
     * Each argument after localFieldCount is stored as given. The three CardView parameters share
     * a type, so a caller that swaps them still compiles but binds the wrong card to each field.
     */
    protected AttemptedCardBinding(Object bindingComponent, View root, int localFieldCount, TextView attemptedTextTv, LinearLayout zeroAttemptedLayout, LinearLayout attemptedLayout, CardView firstTestCard, CardView secondTestCard, CardView thirdTestCard) {
        super(bindingComponent, root, localFieldCount);
        this.attemptedTextTv = attemptedTextTv;
        this.zeroAttemptedLayout = zeroAttemptedLayout;
        this.attemptedLayout = attemptedLayout;
        this.firstTestCard = firstTestCard;
        this.secondTestCard = secondTestCard;
        this.thirdTestCard = thirdTestCard;
    }
}
