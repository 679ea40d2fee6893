package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of a layout included inside a list screen, as RecyclerInnerBinding holds it (the
 * exam videos toolbar's binding, ToolbarElraTraBinding, is one).
 */
public abstract class InnerBinding extends ViewDataBinding {

  protected InnerBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
