/*
 * Finds a back image, a continue button and a ComposeView in the inflated sheet and passes them to
 * com.dornerio.tbapp.payment.databinding.PaymentLinkShareSheetBinding. mapBindings uses the id
 * table, no included layouts and a size of 4. The private constructor casts slots 1 to 3 and ends
 * with invalidateAll. No expressions are bound, so the dirty flag only moves between set by
 * invalidateAll and cleared by executeBindings.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/payment_link_share_bottom_sheet.xml: finds the views of the inflated layout and fills
 * the fields of com.dornerio.tbapp.payment.databinding.PaymentLinkShareSheetBinding.
 */
public class PaymentLinkShareBottomSheetBinding extends com.dornerio.tbapp.payment.databinding.PaymentLinkShareSheetBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.continue_button, 2);
    // compose_view gets slot 3 and is cast to ComposeView; a view of another type under that id
    // would make the cast throw ClassCastException during construction.
    sViewsWithIds.put(R.id.compose_view, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PaymentLinkShareBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PaymentLinkShareBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.Button) bindings[2]
        , (androidx.compose.ui.platform.ComposeView) bindings[3]);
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
