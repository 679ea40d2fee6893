package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of ComposeOnlyBinding's layout as fields, in the order its constructor takes them (the generated
 * binding ComposeOnlyBinding extends it).
 */
public abstract class ComposeBinding extends ViewDataBinding {
  public final androidx.compose.ui.platform.ComposeView composeView;

  protected ComposeBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.compose.ui.platform.ComposeView composeView) {
    super(bindingComponent, root, localFieldCount);
    this.composeView = composeView;
  }

}
