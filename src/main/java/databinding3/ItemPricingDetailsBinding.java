/*
 * Wraps the inflated pricing-details row and exposes its old cost, cost and coupon-applied text
 * views as fields declared here, not in a superclass. The public constructor maps the root once.
 * The private one casts slots 1 to 3 into these final fields, then tags the root and queues a
 * rebind that only clears mDirtyFlags.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_pricing_details.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemPricingDetailsBinding extends ViewDataBinding {

  /**
   * Each field is final and set once in the private constructor. It holds the TextView with the
   * matching id, or null if the layout has no such view.
   */
  public final android.widget.TextView oldCostTv;
  public final android.widget.TextView costTv;
  public final android.widget.TextView couponAppliedTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // old_cost_tv, cost_tv and coupon_applied_tv go to slots 1, 2 and 3, which the assignments
    // below read in that order. Slot 0 is the root, so there are 4 slots in all.
    sViewsWithIds.put(R.id.old_cost_tv, 1);
    sViewsWithIds.put(R.id.cost_tv, 2);
    sViewsWithIds.put(R.id.coupon_applied_tv, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPricingDetailsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemPricingDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.oldCostTv = (android.widget.TextView) bindings[1];
    this.costTv = (android.widget.TextView) bindings[2];
    this.couponAppliedTv = (android.widget.TextView) bindings[3];
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
