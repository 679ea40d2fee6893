package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of a pass card's footer include (ValneTroSummaryBinding.footerInclude); callers read
 * none of its views.
 */
public abstract class PassFooterBinding extends ViewDataBinding {

  protected PassFooterBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
