/*
 * Finds the six error-sheet views in the inflated layout and passes them to
 * PaymentErrorBottomSheetBinding. mapBindings runs with the id table, no included layouts and a
 * size of 7. The private constructor then reorders the slots to match the superclass parameters,
 * tags the root and calls invalidateAll. No data is bound, so executeBindings just clears the
 * dirty flag.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/payment_error_bottom_sheet.xml: finds the views of the inflated layout and fills the fields of PaymentErrorBottomSheetBinding.
 */
public class PaymentErrorBottomSheetBindingImpl extends PaymentErrorBottomSheetBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.payment_error_action_btn, 1);
    sViewsWithIds.put(R.id.payment_retry_btn, 2);
    sViewsWithIds.put(R.id.secondary_action_tv, 3);
    sViewsWithIds.put(R.id.txt_error_heading, 4);
    sViewsWithIds.put(R.id.txt_error_sub_heading, 5);
    // ImgErrorHeading gets the last slot, 6, yet is the first argument to the superclass
    // constructor; slot numbers only need to match the indices read in the private constructor,
    // not the field order.
    sViewsWithIds.put(R.id.ImgErrorHeading, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PaymentErrorBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private PaymentErrorBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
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
      return mDirtyFlags != 0;
    }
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
