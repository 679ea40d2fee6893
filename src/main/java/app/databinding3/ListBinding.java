package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_what_will_you_get_parent.xml that its callers use, as fields (the generated binding ItemWhatWillYouGetParentBinding extends it).
 */
public abstract class ListBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView list;

  protected ListBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.recyclerview.widget.RecyclerView list) {
    super(bindingComponent, root, localFieldCount);
    this.list = list;
  }

}
