package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the footer layout that AppBarBinding includes, as its including bindings hold it.
 */
public abstract class FooterIncludeBinding extends ViewDataBinding {
  protected FooterIncludeBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
