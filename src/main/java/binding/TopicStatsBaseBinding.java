/*
 * Holds the thirteen views of a topic statistics card: three CardViews, a ConstraintLayout body, a
 * progress bar, a practice icon and seven text views. The text views cover the title, the
 * subtitle, the last module, and the accuracy and speed labels with their scores. A subclass
 * passes the views in the constructor's parameter order, which differs from their order in the
 * layout. Each field is final, so the set of views is fixed once the binding is constructed.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TopicStatsBaseBinding extends ViewDataBinding {
    public final TextView accuracyScoreText;
    public final TextView accuracyText;
    public final ConstraintLayout bodyLayout;
    public final CardView practiceCard;
    public final ImageView practiceIcon;
    public final TextView lastModuleText;
    public final ProgressBar progressBar;
    public final CardView rootCard;
    public final TextView speedScoreText;
    public final TextView speedText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final CardView topicCard;

    /**
     * Parameters are matched by position. Seven of them share the TextView type and three the
     * CardView type, so a misordered call still compiles but puts views in the wrong fields.
     */
    protected TopicStatsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView accuracyScoreText, TextView accuracyText, ConstraintLayout bodyLayout,
            CardView practiceCard, ImageView practiceIcon, TextView lastModuleText,
            ProgressBar progressBar, CardView rootCard, TextView speedScoreText, TextView speedText,
            TextView subtitleText, TextView titleText, CardView topicCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accuracyScoreText = accuracyScoreText;
        this.accuracyText = accuracyText;
        this.bodyLayout = bodyLayout;
        this.practiceCard = practiceCard;
        this.practiceIcon = practiceIcon;
        this.lastModuleText = lastModuleText;
        this.progressBar = progressBar;
        this.rootCard = rootCard;
        this.speedScoreText = speedScoreText;
        this.speedText = speedText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.topicCard = topicCard;
    }
}
