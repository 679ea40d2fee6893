package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the navigation bar layout that MainTabsBinding includes.
 */
public abstract class NavigationBarBinding extends ViewDataBinding {

  protected NavigationBarBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
