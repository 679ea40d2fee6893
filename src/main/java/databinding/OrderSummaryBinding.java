package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of activity_order_summary.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class OrderSummaryBinding extends ViewDataBinding {

  protected OrderSummaryBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
