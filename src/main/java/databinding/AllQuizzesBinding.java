package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of quizzes_all_quizzes_item.xml: the views its callers use, as fields (the generated binding QuizzesAllQuizzesItemBindingImpl extends it).
 */
public abstract class AllQuizzesBinding extends ViewDataBinding {
  public final android.widget.Button actionButton;
  public final android.widget.FrameLayout itemContainer;
  public final android.widget.TextView titleText;

  protected AllQuizzesBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button actionButton, android.widget.FrameLayout itemContainer, android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.itemContainer = itemContainer;
    this.titleText = titleText;
  }
}
