/*
 * Holds the class progress text and bar as final fields, set once through the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_select_dashboard_class_progress.xml that its callers use, as fields.
 */
public abstract class SelectClassProgressBinding extends ViewDataBinding {
  public final android.widget.TextView progressTv;
  /**
   * A ProgressBar, so it takes a numeric progress while progressTv shows text.
   */
  public final android.widget.ProgressBar progressBar;

  protected SelectClassProgressBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView progressTv,
      android.widget.ProgressBar progressBar) {
    super(bindingComponent, root, localFieldCount);
    this.progressTv = progressTv;
    this.progressBar = progressBar;
  }
}
