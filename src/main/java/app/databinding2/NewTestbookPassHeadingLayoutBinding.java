package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of new_testbook_pass_heading_layout.xml that its callers use, as fields (the generated binding NewPassHeadingLayoutBindingImpl extends it).
 */
public abstract class NewTestbookPassHeadingLayoutBinding extends ViewDataBinding {
  public final android.widget.TextView passesHeading;

  protected NewTestbookPassHeadingLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView passesHeading) {
    super(bindingComponent, root, localFieldCount);
    this.passesHeading = passesHeading;
  }

}
