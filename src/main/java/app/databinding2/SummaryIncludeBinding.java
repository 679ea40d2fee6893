package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the summary layout that WeekViewBinding includes.
 */
public abstract class SummaryIncludeBinding extends ViewDataBinding {
  protected SummaryIncludeBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
