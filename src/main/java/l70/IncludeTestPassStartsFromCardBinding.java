/*
 * Holds typed references to the views of a card layout and to the binding of one layout included
 * in it, with nothing bound to them. The public constructor has mapBindings walk the inflated tree
 * into a 12-slot array, guided by two static tables: one gives each view id its slot, the other
 * places the included layout in slot 11. The private constructor casts each slot into its field,
 * registers the included binding, tags the root and marks itself dirty. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag word, which only gets set and
 * cleared because nothing is computed.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/include_test_pass_starts_from_card.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding, with the layouts it includes.
 */
public class IncludeTestPassStartsFromCardBinding extends ViewDataBinding {
  public final android.widget.LinearLayout cardStartsFrom;
  public final android.view.View offerDivider;
  public final android.widget.TextView testPassCardTitleTv;
  public final android.widget.TextView pricePerMonthTv;
  public final android.widget.LinearLayout referralStrip;
  public final android.widget.TextView referralTextTv;
  public final android.widget.TextView unlockTextTv;
  public final android.widget.ImageView infoIcon;
  public final android.widget.TextView couponTag;
  public final android.widget.Button testPassClickButton;
  public final l70.IncludeTestPassOfferTimerLayoutBinding offerTimerLayout;

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the same 12 slots as the bindings array: slot 0 for the root, 1 to 10 for the views
    // with ids, and 11 for the include.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // The first argument is the slot of the parent the include sits in, here the root; its single
    // include is bound into slot 11 from the named layout.
    sIncludes.setIncludes(0,
        new String[] {"include_test_pass_offer_timer_layout"},
        new int[] {11},
        new int[] {R.layout.include_test_pass_offer_timer_layout});
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a view id to its slot in the bindings array, and that slot must equal the
    // index the private constructor reads for the matching field, or the cast there throws
    // ClassCastException.
    sViewsWithIds.put(R.id.card_starts_from, 1);
    sViewsWithIds.put(R.id.offer_divider, 2);
    sViewsWithIds.put(R.id.test_pass_card_title_tv, 3);
    sViewsWithIds.put(R.id.price_per_month_tv, 4);
    sViewsWithIds.put(R.id.referral_strip, 5);
    sViewsWithIds.put(R.id.referral_text_tv, 6);
    sViewsWithIds.put(R.id.unlock_text_tv, 7);
    sViewsWithIds.put(R.id.info_icon, 8);
    sViewsWithIds.put(R.id.coupon_tag, 9);
    sViewsWithIds.put(R.id.test_pass_click_button, 10);
  }

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to one bit; any nonzero
   * value means a rebind is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeTestPassStartsFromCardBinding(DataBindingComponent bindingComponent, View root) {
    // 12 is the root at slot 0, plus ten id views at slots 1 to 10, plus the include at slot 11; a
    // slot with no view found stays null, and so does its field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private IncludeTestPassStartsFromCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The last argument is zero because the binding observes no fields, which is also why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0);
    this.cardStartsFrom = (android.widget.LinearLayout) bindings[1];
    this.offerDivider = (android.view.View) bindings[2];
    this.testPassCardTitleTv = (android.widget.TextView) bindings[3];
    this.pricePerMonthTv = (android.widget.TextView) bindings[4];
    this.referralStrip = (android.widget.LinearLayout) bindings[5];
    this.referralTextTv = (android.widget.TextView) bindings[6];
    this.unlockTextTv = (android.widget.TextView) bindings[7];
    this.infoIcon = (android.widget.ImageView) bindings[8];
    this.couponTag = (android.widget.TextView) bindings[9];
    this.testPassClickButton = (android.widget.Button) bindings[10];
    this.offerTimerLayout = (l70.IncludeTestPassOfferTimerLayoutBinding) bindings[11];
    // Registers the included binding as contained in this one, so the library handles it together
    // with this binding.
    setContainedBinding(this.offerTimerLayout);
    // Clears the tag mapBindings read from the root, then setRootTag stores this binding on the
    // view, where DataBindingUtil.getBinding can look it up.
    root.setTag(null);
    setRootTag(root);
    // Must come last, after every field is set, because it schedules the first pass of
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough because there are no variables whose changes would need their own bits.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction or any invalidateAll until executeBindings next runs.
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
      // With nothing to compute, a pass only clears the flags, so hasPendingBindings then returns
      // false.
      mDirtyFlags = 0;
    }
  }
}
