package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the layout that ActionCardBaseBinding includes, as its including bindings hold it.
 */
public abstract class NestedBinding extends ViewDataBinding {
  protected NestedBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
