package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of dynamic_coupon_parent.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class DynamicCouponParentBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView rvCoupons;

  protected DynamicCouponParentBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView rvCoupons) {
    super(bindingComponent, root, localFieldCount);
    this.rvCoupons = rvCoupons;
  }

}
