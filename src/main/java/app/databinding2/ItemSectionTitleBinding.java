package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_section_title.xml that its callers use, as fields (the generated binding ItemSectionTitleBindingImpl extends it).
 */
public abstract class ItemSectionTitleBinding extends ViewDataBinding {
  public final android.widget.TextView titleText;

  protected ItemSectionTitleBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
  }

}
