/*
 * Wires the six views of an EMI access bottom sheet into the parent binding class: a close image,
 * three texts and two frame containers. mapBindings fills an array of seven slots. The constructor
 * casts slots 1 to 6 in the order the parent constructor expects, then invalidateAll requests a
 * rebind that does nothing beyond resetting the flag.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/emi_access_bottomsheet.xml: finds the views of the inflated layout and fills the fields of EmiAccessBottomSheetBinding.
 */
public class EmiAccessBottomsheetBindingImpl extends bindings.EmiAccessBottomSheetBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cross_iv, 1);
    sViewsWithIds.put(R.id.desc_tv, 2);
    sViewsWithIds.put(R.id.details_cl, 3);
    sViewsWithIds.put(R.id.greeting_tv, 4);
    sViewsWithIds.put(R.id.pay_amount_tv, 5);
    sViewsWithIds.put(R.id.pay_cl, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public EmiAccessBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Passing null for the included layouts means no nested bindings are created. The array is 7
    // long because slot 0 holds the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private EmiAccessBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the slot numbers in sViewsWithIds. Swapping details_cl (3) and
    // greeting_tv (4) would throw ClassCastException, because one is a FrameLayout and the other a
    // TextView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.FrameLayout) bindings[6]);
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
