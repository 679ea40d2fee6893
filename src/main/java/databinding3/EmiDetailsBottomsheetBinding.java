/*
 * Holds the views of the EMI details bottom sheet: a close icon, three texts for the product name
 * and amounts, and the instalments list. The private constructor takes them from the array that
 * mapBindings filled and stores them in public final fields. invalidateAll then schedules a rebind
 * that only resets the dirty flag, since no variables are bound.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/emi_details_bottomsheet.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class EmiDetailsBottomsheetBinding extends ViewDataBinding {
  public final android.widget.ImageView crossIv;
  public final android.widget.TextView productNameTv;
  public final android.widget.TextView totalAmountTv;
  public final android.widget.TextView paidAmountTv;
  /**
   * instalmentsRv comes from slot 5. It is null if the inflated layout has no view with the id
   * instalments_rv.
   */
  public final androidx.recyclerview.widget.RecyclerView instalmentsRv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cross_iv, 1);
    sViewsWithIds.put(R.id.product_name_tv, 2);
    sViewsWithIds.put(R.id.total_amount_tv, 3);
    sViewsWithIds.put(R.id.paid_amount_tv, 4);
    sViewsWithIds.put(R.id.instalments_rv, 5);
  }

  /**
   * Starting with all bits set (-1) makes hasPendingBindings true from construction. invalidateAll
   * narrows the flag to 1, and executeBindings clears it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public EmiDetailsBottomsheetBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private EmiDetailsBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.crossIv = (android.widget.ImageView) bindings[1];
    this.productNameTv = (android.widget.TextView) bindings[2];
    this.totalAmountTv = (android.widget.TextView) bindings[3];
    this.paidAmountTv = (android.widget.TextView) bindings[4];
    this.instalmentsRv = (androidx.recyclerview.widget.RecyclerView) bindings[5];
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
    // No observable is ever registered, and the super call passes a local field count of 0, so
    // this always answers false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
