package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the toolbar layout that AppBarBinding includes, as its including bindings hold it.
 */
public abstract class ToolbarIncludeBinding extends ViewDataBinding {
  protected ToolbarIncludeBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
