package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the layout that ScrollFabBinding includes.
 */
public abstract class ScrollIncludeBinding extends ViewDataBinding {
  protected ScrollIncludeBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
