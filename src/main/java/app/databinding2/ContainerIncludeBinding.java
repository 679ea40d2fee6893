package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the toolbar layout that the fragment-host and frame bindings include.
 */
public abstract class ContainerIncludeBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected ContainerIncludeBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
  }

}
