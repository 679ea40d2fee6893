package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of super_search_fragment.xml: the views its callers use, as fields (the generated binding SuperSearchFragmentBinding extends it).
 */
public abstract class SuperSearchBinding extends ViewDataBinding {

  protected SuperSearchBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
