package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_reattempt_cta.xml: the reattempt button and the link down to the questions (the generated binding extends it).
 */
public abstract class ItemReattemptCtaBinding extends ViewDataBinding {
  public final android.widget.Button reattemptBtn;
  public final android.widget.TextView viewQuestionsTv;

  protected ItemReattemptCtaBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button reattemptBtn, android.widget.TextView viewQuestionsTv) {
    super(bindingComponent, root, localFieldCount);
    this.reattemptBtn = reattemptBtn;
    this.viewQuestionsTv = viewQuestionsTv;
  }
}
