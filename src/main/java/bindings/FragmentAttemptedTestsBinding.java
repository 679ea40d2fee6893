package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_attempted_tests.xml: the views its callers use, as fields (the generated binding FragmentAttemptedTestsBindingImpl extends it).
 */
public abstract class FragmentAttemptedTestsBinding extends ViewDataBinding {
  public final databinding.LayoutEmptyAttemptedTestsBindingImpl emptyState;
  public final androidx.recyclerview.widget.RecyclerView list;
  public final android.widget.FrameLayout stateContainer;

  protected FragmentAttemptedTestsBinding(Object bindingComponent, View root, int localFieldCount, databinding.LayoutEmptyAttemptedTestsBindingImpl emptyState, androidx.recyclerview.widget.RecyclerView list, android.widget.FrameLayout stateContainer) {
    super(bindingComponent, root, localFieldCount);
    this.emptyState = emptyState;
    this.list = list;
    this.stateContainer = stateContainer;
  }
}
