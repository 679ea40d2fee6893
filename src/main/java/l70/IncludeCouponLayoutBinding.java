/*
 * Wraps the coupon row layout. FragmentAllPaymentBinding includes it and receives this binding
 * through slot 26 of its own array. Its five views map to slots 1 to 5 and are copied into public
 * final fields. Construction ends by tagging the root and marking the binding dirty. A rebind does
 * nothing beyond clearing mDirtyFlags, because the layout has no expressions.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/include_coupon_layout.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class IncludeCouponLayoutBinding extends ViewDataBinding {
  public final android.widget.TextView moreOfferTv;
  public final android.view.View offerContainer;
  public final android.widget.ImageView tickIv;
  public final android.widget.TextView couponCodeTv;
  public final android.widget.TextView couponCodeRemoveTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.more_offer_tv, 1);
    sViewsWithIds.put(R.id.offer_container, 2);
    sViewsWithIds.put(R.id.tick_iv, 3);
    sViewsWithIds.put(R.id.coupon_code_tv, 4);
    sViewsWithIds.put(R.id.coupon_code_remove_tv, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeCouponLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Five ids at 1 to 5, plus index 0, make an array of 6. Adding a view id needs both a new
    // table entry and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private IncludeCouponLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot numbers here must match the table above. A view of another class at one of these ids
    // throws ClassCastException.
    this.moreOfferTv = (android.widget.TextView) bindings[1];
    // offerContainer is typed as plain View, so only View methods are available through it.
    this.offerContainer = (android.view.View) bindings[2];
    this.tickIv = (android.widget.ImageView) bindings[3];
    this.couponCodeTv = (android.widget.TextView) bindings[4];
    this.couponCodeRemoveTv = (android.widget.TextView) bindings[5];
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
      // Non-zero only between invalidateAll and the next executeBindings.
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
