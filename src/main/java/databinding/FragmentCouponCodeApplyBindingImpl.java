/*
 * Builds the coupon code binding from an inflated root. The button id maps to slot 1 and the text
 * field id to slot 2, mapBindings fills a three-slot array, and the constructor casts both slots
 * into the parent's fields. The dirty flag then starts at 1 and drops to 0 after the first pass,
 * which binds nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_coupon_code_apply.xml: finds the views of the inflated layout and fills the fields of FragmentCouponCodeApplyBinding.
 */
public class FragmentCouponCodeApplyBindingImpl extends FragmentCouponCodeApplyBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coupon_code_button, 1);
    sViewsWithIds.put(R.id.coupon_code_edit_text, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentCouponCodeApplyBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 is slot 0 for the root plus the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentCouponCodeApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 must hold the Button and slot 2 the TextView, matching both the id map and the
    // parent's parameter order; otherwise the cast throws.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.TextView) bindings[2]);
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
