package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the shimmer layout that ShimmerListBaseBinding includes.
 */
public abstract class ShimmerBinding extends ViewDataBinding {
  protected ShimmerBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
