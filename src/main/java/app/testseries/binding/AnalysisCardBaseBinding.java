/*
 * Abstract holder of typed references to the views of one analysis card: the card image and title,
 * an info icon, scored and total texts, a percent-change group with icon and text, and a tooltip
 * arrow with text. The fields are final and set once by a subclass constructor after view mapping.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AnalysisCardBaseBinding extends ViewDataBinding {

    /**
     * This is a nested card inside the analysis card, not the root card. The subclass keeps the
     * root in a field of its own.
     */
    public final CardView improvementCard;

    public final ImageView infoIv;

    public final ImageView cardIv;

    public final ConstraintLayout percentChangeCl;

    public final ImageView percentChangeIv;

    public final TextView percentChangeTv;

    public final TextView scoredTv;

    public final TextView totalTv;

    public final TextView cardTv;

    public final ImageView tooltipArrow;

    public final TextView tooltipTv;

    /**
     * Only assignment happens here. The subclass passes a localFieldCount of 0, so nothing is
     * observed.
     */
    protected AnalysisCardBaseBinding(Object bindingComponent, View root, int localFieldCount, CardView improvementCard, ImageView infoIv, ImageView cardIv, ConstraintLayout percentChangeCl, ImageView percentChangeIv, TextView percentChangeTv, TextView scoredTv, TextView totalTv, TextView cardTv, ImageView tooltipArrow, TextView tooltipTv) {
        super(bindingComponent, root, localFieldCount);
        this.improvementCard = improvementCard;
        this.infoIv = infoIv;
        this.cardIv = cardIv;
        this.percentChangeCl = percentChangeCl;
        this.percentChangeIv = percentChangeIv;
        this.percentChangeTv = percentChangeTv;
        this.scoredTv = scoredTv;
        this.totalTv = totalTv;
        this.cardTv = cardTv;
        this.tooltipArrow = tooltipArrow;
        this.tooltipTv = tooltipTv;
    }
}
