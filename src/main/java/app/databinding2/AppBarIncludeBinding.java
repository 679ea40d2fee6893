package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the app bar layout that AppBarBinding includes, as its including bindings hold it.
 */
public abstract class AppBarIncludeBinding extends ViewDataBinding {
  protected AppBarIncludeBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
