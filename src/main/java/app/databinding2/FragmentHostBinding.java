/*
 * Holds a FragmentContainerView, where fragments are placed, and the binding of an included
 * layout; the constructor stores both once.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  public final ContainerIncludeBinding listInclude;

  protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, ContainerIncludeBinding listInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.listInclude = listInclude;
  }
}
