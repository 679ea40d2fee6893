/*
 * Builds the super-coupons binding from an inflated root. Ten view ids map to slots 1 to 10,
 * mapBindings gathers the views into an eleven-slot array, and the constructor casts them in order
 * into the parent's fields. The flag then goes from 1 to 0 on the first pass without binding any
 * expression.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_super_coupons.xml: finds the views of the inflated layout and fills the fields of FragmentSuperCouponsBinding.
 */
public class FragmentSuperCouponsBindingImpl extends FragmentSuperCouponsBinding {

  /**
   * Slot numbers must equal the indexes cast in the constructor; for example,
   * R.id.test_series_bottom_pager at 5 must reach the ComposeView parameter.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_apply, 1);
    sViewsWithIds.put(R.id.offer_expire_tv, 2);
    sViewsWithIds.put(R.id.progress_bar_layout, 3);
    sViewsWithIds.put(R.id.quiz_component, 4);
    sViewsWithIds.put(R.id.test_series_bottom_pager, 5);
    sViewsWithIds.put(R.id.timer_layout, 6);
    sViewsWithIds.put(R.id.tv_refer, 7);
    sViewsWithIds.put(R.id.tv_hi, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
    sViewsWithIds.put(R.id.tv_desc, 10);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSuperCouponsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 leaves slot 0 for the root ahead of the ten mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private FragmentSuperCouponsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // An id missing from the layout leaves its slot and field null, and a view whose class differs
    // from its cast throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.view.View) bindings[4]
        , (androidx.compose.ui.platform.ComposeView) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]);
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
      // Pending while any bit is set, which after construction means until the first
      // executeBindings.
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
