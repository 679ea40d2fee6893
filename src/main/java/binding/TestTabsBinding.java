package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the solution screen's included question navigation (TestSolutionsLayoutBinding's
 * testTabs).
 */
public abstract class TestTabsBinding extends ViewDataBinding {

  protected TestTabsBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
