package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of new_testbbook_pass_center_heading_layout.xml that its callers use, as fields (the generated binding NewPassCenterHeadingLayoutBindingImpl extends it).
 */
public abstract class NewTestbookPassCenterHeadingLayoutBinding extends ViewDataBinding {
  public final android.widget.TextView passCenterheading;

  protected NewTestbookPassCenterHeadingLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView passCenterheading) {
    super(bindingComponent, root, localFieldCount);
    this.passCenterheading = passCenterheading;
  }

}
