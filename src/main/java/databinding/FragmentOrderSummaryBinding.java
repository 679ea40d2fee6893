package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of fragment_order_summary.xml that its callers use, as fields (the generated binding l70.FragmentOrderSummaryBindingImpl extends it).
 */
public abstract class FragmentOrderSummaryBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected FragmentOrderSummaryBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
