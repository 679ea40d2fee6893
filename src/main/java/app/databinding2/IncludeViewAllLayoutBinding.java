package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of include_view_all_layout.xml that its callers use, as fields (the generated binding IncludeViewAllLayoutBindingImpl extends it).
 */
public abstract class IncludeViewAllLayoutBinding extends ViewDataBinding {


  protected IncludeViewAllLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }

}
