package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of activity_test_catetegories.xml (a category's tests): its toolbar and the
 * container of the page; the generated binding databinding.ActivityTestCatetegoriesBinding extends it.
 */
public abstract class MockTestViewHolder extends ViewDataBinding {
  public final CategoryToolbarBinding toolbarLayout;
  public final FrameLayout fragmentContainerFl;

  protected MockTestViewHolder(Object bindingComponent, View root, int localFieldCount,
      CategoryToolbarBinding toolbarLayout, FrameLayout fragmentContainerFl) {
    super(bindingComponent, root, localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.fragmentContainerFl = fragmentContainerFl;
  }
}
