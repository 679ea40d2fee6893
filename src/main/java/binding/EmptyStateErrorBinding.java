package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout empty_state_error.xml as its including bindings hold it (the generated
 * binding EmptyStateErrorBinding2 extends it).
 */
public abstract class EmptyStateErrorBinding extends ViewDataBinding {

  protected EmptyStateErrorBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
