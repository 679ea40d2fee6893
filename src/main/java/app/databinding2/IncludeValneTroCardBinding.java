/*
 * Binds the course pass card: six views found by id plus the nested offer-timer binding, all kept
 * as final fields for callers. The static tables map each id to a slot and put the offer-timer
 * layout, included under the root, in slot 7. The public constructor has mapBindings fill an
 * eight-slot array, and the private one casts each slot into its field, links the nested binding,
 * tags the root and marks the card dirty. No expressions are bound, so executeBindings only clears
 * the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/include_course_pass_card.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class IncludeValneTroCardBinding extends ViewDataBinding {
  public final android.widget.TextView title;
  public final android.widget.TextView oldPrice;
  public final android.widget.TextView newPrice;
  public final android.widget.TextView unlockText;
  public final View coupon;
  public final View offerDivider;
  public final IncludeValneTroOfferTimerLayoutBinding offerInclude;

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 8 to match the bindings array: slot 0 is the root, slots 1 to 6 are the views with
    // ids, and slot 7 is the included layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0,
        new String[] {"include_course_pass_offer_timer_layout"},
        new int[] {7},
        new int[] {R.layout.include_course_pass_offer_timer_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.old_price, 2);
    sViewsWithIds.put(R.id.new_price, 3);
    sViewsWithIds.put(R.id.unlock_text, 4);
    sViewsWithIds.put(R.id.coupon, 5);
    sViewsWithIds.put(R.id.offer_divider, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeValneTroCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private IncludeValneTroCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.title = (android.widget.TextView) bindings[1];
    this.oldPrice = (android.widget.TextView) bindings[2];
    this.newPrice = (android.widget.TextView) bindings[3];
    this.unlockText = (android.widget.TextView) bindings[4];
    this.coupon = (View) bindings[5];
    this.offerDivider = (View) bindings[6];
    this.offerInclude = (IncludeValneTroOfferTimerLayoutBinding) bindings[7];
    // Makes this card the containing binding of offerInclude, so the nested binding is tied to the
    // card rather than standing on its own.
    setContainedBinding(this.offerInclude);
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
