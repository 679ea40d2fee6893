package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of pass_super_pitch_item.xml that its callers use, as fields (the generated binding PassSuperPitchItemBindingImpl extends it).
 */
public abstract class NorveRaItemBinding extends ViewDataBinding {
  public final androidx.compose.ui.platform.ComposeView composeView;

  protected NorveRaItemBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.compose.ui.platform.ComposeView composeView) {
    super(bindingComponent, root, localFieldCount);
    this.composeView = composeView;
  }

}
