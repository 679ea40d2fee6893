package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the solution screen's included duration row (TestSolutionsLayoutBinding's
 * durationBinding).
 */
public abstract class TestDurationBinding extends ViewDataBinding {

  protected TestDurationBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
