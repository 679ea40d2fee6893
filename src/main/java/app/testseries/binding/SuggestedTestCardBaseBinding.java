/*
 * Abstract holder of typed references to a suggested-test card: a stage group made of a card, a
 * frame and a text, three cards d1 to d3, the suggested-test card with its title, icon, arrow and
 * call-to-action text, and two images named imageView10 and imageView4. Every field is final and
 * set once by a subclass constructor.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SuggestedTestCardBaseBinding extends ViewDataBinding {

    public final ImageView arrowIv;

    public final TextView ctaTv;

    public final CardView d1Card;

    public final CardView d2Card;

    public final CardView d3Card;

    public final ImageView iconIv;

    public final ImageView imageView10;

    public final ImageView imageView4;

    public final CardView stageCv;

    public final FrameLayout stageFl;

    public final TextView stageTv;

    public final CardView suggestedTestCard;

    public final TextView titleTv;

    /**
     * The parameters are assigned as given. Since several of them share the CardView or ImageView
     * type, callers must keep this order for each view to land in its field.
     */
    protected SuggestedTestCardBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrowIv, TextView ctaTv, CardView d1Card, CardView d2Card, CardView d3Card, ImageView iconIv, ImageView imageView10, ImageView imageView4, CardView stageCv, FrameLayout stageFl, TextView stageTv, CardView suggestedTestCard, TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.arrowIv = arrowIv;
        this.ctaTv = ctaTv;
        this.d1Card = d1Card;
        this.d2Card = d2Card;
        this.d3Card = d3Card;
        this.iconIv = iconIv;
        this.imageView10 = imageView10;
        this.imageView4 = imageView4;
        this.stageCv = stageCv;
        this.stageFl = stageFl;
        this.stageTv = stageTv;
        this.suggestedTestCard = suggestedTestCard;
        this.titleTv = titleTv;
    }
}
