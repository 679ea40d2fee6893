package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout empty_state_no_network.xml as its including bindings hold it (the generated
 * binding EmptyStateNoNetworkBinding extends it).
 */
public abstract class EmptyStateBinding extends ViewDataBinding {

  protected EmptyStateBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
