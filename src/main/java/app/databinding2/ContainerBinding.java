/*
 * Abstract base binding that keeps one nested ToolbarBinding, set once through the protected
 * constructor, on top of what ViewDataBinding itself holds.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding includedBinding;

  protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding includedBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
  }
}
