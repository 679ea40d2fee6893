package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the content layout that FrameContentBinding includes.
 */
public abstract class ContentBinding extends ViewDataBinding {
  protected ContentBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
