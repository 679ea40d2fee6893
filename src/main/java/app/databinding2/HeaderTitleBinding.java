package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of list_item_title_header.xml that ListItemTitleHeaderBindingImpl finds, as fields (the generated binding extends it).
 */
public abstract class HeaderTitleBinding extends ViewDataBinding {
  public final android.widget.TextView tvHeaderTitle;

  protected HeaderTitleBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView tvHeaderTitle) {
    super(bindingComponent, root, localFieldCount);
    this.tvHeaderTitle = tvHeaderTitle;
  }

}
