package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of location_bottom_sheet.xml that its callers use, as fields (the generated binding LocationBottomSheetBindingImpl extends it).
 */
public abstract class LocationBottomSheetBinding extends ViewDataBinding {
  public final android.widget.Button allowButton;
  public final android.widget.Button cancelButton;

  protected LocationBottomSheetBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.Button allowButton,
      android.widget.Button cancelButton) {
    super(bindingComponent, root, localFieldCount);
    this.allowButton = allowButton;
    this.cancelButton = cancelButton;
  }

}
