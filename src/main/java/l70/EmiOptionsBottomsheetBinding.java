/*
 * Fills the four view fields of the parent EmiOptionsBinding from
 * layout/emi_options_bottomsheet.xml. The ids are mapped to indexes 1 to 4 in a static table,
 * mapBindings collects the views into an array, and the private constructor passes them to super
 * in that index order. The dirty-flag methods carry no binding expressions: invalidateAll marks
 * the binding dirty, and executeBindings only clears the flag.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/emi_options_bottomsheet.xml: finds the views of the inflated layout and fills the fields of EmiOptionsBinding.
 */
public class EmiOptionsBottomsheetBinding extends databinding.EmiOptionsBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close_iv, 1);
    sViewsWithIds.put(R.id.emis_recycler_view, 2);
    sViewsWithIds.put(R.id.pay_in_emi_cl, 3);
    sViewsWithIds.put(R.id.pay_in_full_cl, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public EmiOptionsBottomsheetBinding(DataBindingComponent bindingComponent, View root) {
    // No included layouts, so null is passed instead of an IncludedLayouts table. The ids use
    // indexes 1 to 4, and index 0 is not read here, so the array needs length 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private EmiOptionsBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the view types in the layout. If, for example, pay_in_emi_cl were not a
    // FrameLayout, this would throw ClassCastException during construction.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[4]);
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
