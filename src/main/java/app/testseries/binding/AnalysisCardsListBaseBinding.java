/*
 * Abstract holder for a list layout's two views, a title text and a RecyclerView of cards. Both
 * are set once by the constructor, which a concrete binding calls after mapping the views.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AnalysisCardsListBaseBinding extends ViewDataBinding {

    public final RecyclerView cardsRv;

    public final TextView titleTv;

    protected AnalysisCardsListBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView cardsRv, TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.cardsRv = cardsRv;
        this.titleTv = titleTv;
    }
}
