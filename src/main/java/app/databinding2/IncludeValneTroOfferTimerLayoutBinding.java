/*
 * Binds the offer-timer layout that IncludeValneTroCardBinding nests as its offerInclude, turning
 * six views found by id into final fields. mapBindings fills a seven-slot array whose slot 0 is
 * the root and whose slots 1 to 6 follow the numbers put in sViewsWithIds. The private constructor
 * casts each slot to its field type, tags the root and marks the binding dirty, and
 * executeBindings only clears the flag because no expressions are bound.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/include_course_pass_offer_timer_layout.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class IncludeValneTroOfferTimerLayoutBinding extends ViewDataBinding {
  public final View offerBadge;
  public final android.widget.TextView claimedText;
  public final android.widget.ImageView claimedIcon;
  public final android.widget.TextView offerDescription;
  public final android.widget.ImageView offerImage;
  public final android.widget.TextView offerEndTimeText;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each number is the slot mapBindings writes that view into. A changed number must match the
    // index the constructor reads below, or the cast lands on the wrong view.
    sViewsWithIds.put(R.id.offer_badge, 1);
    sViewsWithIds.put(R.id.claimed_text, 2);
    sViewsWithIds.put(R.id.claimed_icon, 3);
    sViewsWithIds.put(R.id.offer_description, 4);
    sViewsWithIds.put(R.id.offer_image, 5);
    sViewsWithIds.put(R.id.offer_end_time_text, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeValneTroOfferTimerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private IncludeValneTroOfferTimerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // offerBadge is kept as a plain View, so any view type in the layout fits this cast.
    this.offerBadge = (View) bindings[1];
    this.claimedText = (android.widget.TextView) bindings[2];
    this.claimedIcon = (android.widget.ImageView) bindings[3];
    this.offerDescription = (android.widget.TextView) bindings[4];
    this.offerImage = (android.widget.ImageView) bindings[5];
    this.offerEndTimeText = (android.widget.TextView) bindings[6];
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
