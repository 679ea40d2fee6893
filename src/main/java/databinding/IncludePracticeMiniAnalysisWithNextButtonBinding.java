package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout include_practice_mini_analysis_with_next_button: a finished practice's
 * accuracy and speed, the hint that opens the next activity and the button back to the questions.
 */
public abstract class IncludePracticeMiniAnalysisWithNextButtonBinding extends ViewDataBinding {
  public final TextView accuracyText;

  public final TextView nextHint;

  public final View reviewButton;

  public final TextView speedText;

  protected IncludePracticeMiniAnalysisWithNextButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accuracyText, TextView nextHint, View reviewButton,
      TextView speedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyText = accuracyText;
    this.nextHint = nextHint;
    this.reviewButton = reviewButton;
    this.speedText = speedText;
  }
}
