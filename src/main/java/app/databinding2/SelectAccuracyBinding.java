/*
 * Holds the attempted and accuracy texts as final fields, set once through the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_select_dashboard_attempted_and_accuracy.xml that its callers use, as fields.
 */
public abstract class SelectAccuracyBinding extends ViewDataBinding {
  public final android.widget.TextView attemptedTv;
  public final android.widget.TextView accuracyTv;

  /**
   * Order matters here: both parameters are TextView, so swapping them would still compile and
   * show each value in the other's place.
   */
  protected SelectAccuracyBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView attemptedTv,
      android.widget.TextView accuracyTv) {
    super(bindingComponent, root, localFieldCount);
    this.attemptedTv = attemptedTv;
    this.accuracyTv = accuracyTv;
  }
}
