/*
 * Holds the not-started learning item's one text view as a final field, set once by a subclass
 * through the constructor; the class binds no data itself.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_select_dashboard_learning_not_started.xml that its callers use, as fields.
 */
public abstract class SelectLearningNotStartedBinding extends ViewDataBinding {
  public final android.widget.TextView startLearningTv;

  protected SelectLearningNotStartedBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView startLearningTv) {
    super(bindingComponent, root, localFieldCount);
    this.startLearningTv = startLearningTv;
  }
}
