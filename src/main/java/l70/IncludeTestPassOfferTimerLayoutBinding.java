/*
 * Exposes six views of the offer timer layout as public final fields. The static table assigns ids
 * to slots 1 to 6, mapBindings returns an array of 7, and the constructor reads each slot into its
 * field. It then clears the root's tag, stores this binding on the root and marks it dirty.
 * executeBindings has no expressions to apply and only resets mDirtyFlags.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/include_test_pass_offer_timer_layout.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class IncludeTestPassOfferTimerLayoutBinding extends ViewDataBinding {
  public final android.view.View offerBadge;
  public final android.widget.LinearLayout offerDetailsLayout;
  public final android.widget.ImageView offerIcon;
  public final android.widget.TextView offerDescriptionTv;
  public final android.widget.TextView offerEndtimeTv;
  public final android.widget.TextView claimedTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.offer_badge, 1);
    sViewsWithIds.put(R.id.offer_details_layout, 2);
    sViewsWithIds.put(R.id.offer_icon, 3);
    sViewsWithIds.put(R.id.offer_description_tv, 4);
    sViewsWithIds.put(R.id.offer_endtime_tv, 5);
    sViewsWithIds.put(R.id.claimed_tv, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeTestPassOfferTimerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Six ids at 1 to 6, plus index 0, make 7. The count must stay above the highest index in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private IncludeTestPassOfferTimerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // offerBadge is read as a plain View, so any view class at offer_badge is accepted.
    this.offerBadge = (android.view.View) bindings[1];
    // The narrower casts to LinearLayout, ImageView and TextView throw ClassCastException if the
    // layout holds another class at those ids.
    this.offerDetailsLayout = (android.widget.LinearLayout) bindings[2];
    this.offerIcon = (android.widget.ImageView) bindings[3];
    this.offerDescriptionTv = (android.widget.TextView) bindings[4];
    this.offerEndtimeTv = (android.widget.TextView) bindings[5];
    this.claimedTv = (android.widget.TextView) bindings[6];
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
      // True from construction until the first executeBindings.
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
      // Resetting to 0 is the whole rebind, because no view here takes a bound value.
      mDirtyFlags = 0;
    }
  }
}
