package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout item_fixed_comp_shimmer_loading.xml as its including bindings hold it (the generated
 * binding ItemFixedCompShimmerLoadingBinding extends it).
 */
public abstract class ActionButtonsBinding extends ViewDataBinding {

  protected ActionButtonsBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
