/*
 * Looks up six views of an inflated coupon item by id: title, leading and trailing icons,
 * subtitle, a ConstraintLayout and an action TextView. It passes them, cast, to the superclass
 * fields in slot order. Construction then flags a rebind. executeBindings sets no view properties
 * and only clears the dirty flag that hasPendingBindings reads, under a lock on this.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/passes_coupon_item.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.CourseCardBinding2.
 */
public class PassesCouponItemBindingImpl extends app.databinding2.CourseCardBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 1 to 6 in exactly the order the private constructor reads them.
    sViewsWithIds.put(R.id.titleTv, 1);
    sViewsWithIds.put(R.id.leadingIcon, 2);
    sViewsWithIds.put(R.id.trailingIcon, 3);
    sViewsWithIds.put(R.id.subtitleTv, 4);
    sViewsWithIds.put(R.id.rootLayout, 5);
    sViewsWithIds.put(R.id.actionTv, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PassesCouponItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 plus the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PassesCouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's real class; a mismatch throws ClassCastException while the
    // binding is built.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[6]);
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
