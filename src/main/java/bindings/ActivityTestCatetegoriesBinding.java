package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of activity_test_catetegories.xml (a category's tests): its toolbar and the
 * container of the page; the generated binding databinding.ActivityTestCatetegoriesBindingImpl extends it.
 */
public abstract class ActivityTestCatetegoriesBinding extends ViewDataBinding {
  public final CategoryToolbarBinding toolbarLayout;
  public final FrameLayout fragmentContainerFl;

  protected ActivityTestCatetegoriesBinding(Object bindingComponent, View root, int localFieldCount,
      CategoryToolbarBinding toolbarLayout, FrameLayout fragmentContainerFl) {
    super(bindingComponent, root, localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.fragmentContainerFl = fragmentContainerFl;
  }
}
