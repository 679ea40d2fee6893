package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the content layout that WebViewLayoutBinding includes.
 */
public abstract class WebContentBinding extends ViewDataBinding {
  protected WebContentBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
