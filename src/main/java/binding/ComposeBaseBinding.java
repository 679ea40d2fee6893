package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_qab_compose_view_holder.xml that ComposeBinding finds, as fields (the generated binding extends it).
 */
public abstract class ComposeBaseBinding extends ViewDataBinding {
  public final androidx.compose.ui.platform.ComposeView composeView;

  protected ComposeBaseBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.compose.ui.platform.ComposeView composeView) {
    super(bindingComponent, root, localFieldCount);
    this.composeView = composeView;
  }

}
