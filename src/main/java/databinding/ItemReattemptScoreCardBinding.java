package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_reattempt_score_card.xml: the reattempt screen's score card: stage label, accuracy and speed against their targets (the generated binding extends it).
 */
public abstract class ItemReattemptScoreCardBinding extends ViewDataBinding {
  public final android.widget.TextView stageLabelTv;
  public final android.widget.TextView accuracyTv;
  public final android.widget.TextView targetAccuracyTv;
  public final android.widget.TextView speedTv;
  public final android.widget.TextView targetSpeedTv;

  protected ItemReattemptScoreCardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView stageLabelTv, android.widget.TextView accuracyTv, android.widget.TextView targetAccuracyTv, android.widget.TextView speedTv, android.widget.TextView targetSpeedTv) {
    super(bindingComponent, root, localFieldCount);
    this.stageLabelTv = stageLabelTv;
    this.accuracyTv = accuracyTv;
    this.targetAccuracyTv = targetAccuracyTv;
    this.speedTv = speedTv;
    this.targetSpeedTv = targetSpeedTv;
  }
}
