/*
 * Builds the binding for the full payment page. It collects 25 views by id and two bindings for
 * included layouts into one array of 29 slots, then copies each slot into a public field. The
 * IncludedLayouts table tells mapBindings which view hosts each include and which slot receives
 * its binding. The constructor links both included bindings to this one before tagging the root
 * and marking itself dirty. No expressions are bound, so executeBindings only clears mDirtyFlags.
 * hasPendingBindings reads that one flag.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_all_payment.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding, with the layouts it includes (the coupon row in apply_coupon_layout, the
 * instalment choice in the page's column, tagged binding_28).
 */
public class FragmentAllPaymentBinding extends ViewDataBinding {
  public final android.widget.FrameLayout applyCouponLayout;
  public final android.widget.ImageView backArrowIv;
  public final android.widget.FrameLayout couponAppliedLayout;
  public final android.view.View freeButtonClaimBt;
  public final android.view.View llFree;
  public final android.widget.FrameLayout otherPaymentContainer;
  public final android.widget.FrameLayout paymentPartLayout;
  public final android.view.View pbLoading;
  public final androidx.recyclerview.widget.RecyclerView rvPaymentOptions;
  public final android.widget.TextView tvAppliedCouponCode;
  public final android.widget.TextView tvCouponDiscount;
  public final android.widget.TextView tvFinalPrice;
  public final android.widget.TextView tvFinalPriceLabel;
  public final android.widget.TextView tvOff;
  public final android.widget.TextView tvOfferPrice;
  public final android.widget.TextView tvOtherPaymentSubtitle;
  public final android.widget.TextView tvPaymentPartAmount;
  public final android.view.View tvPaymentPartChange;
  public final android.widget.TextView tvPaymentPartFrequency;
  public final android.widget.TextView tvPaymentPartPrice;
  public final android.widget.TextView tvPaymentPartTitle;
  public final android.widget.TextView tvPrice;
  public final android.widget.TextView tvProductTitle;
  public final android.widget.TextView tvTime;
  public final android.widget.ImageView watchIv;
  public final l70.IncludeCouponLayoutBinding couponCodeLayout;
  public final l70.InstalmentLayoutBinding instalmentLayout;

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 29 is the same as the count given to mapBindings. It covers slots 0 to 28, so the
    // include host at 28 fits.
    sIncludes = new ViewDataBinding.IncludedLayouts(29);
    // The view at slot 1, apply_coupon_layout, hosts include_coupon_layout, and the binding made
    // for it goes to slot 26. The three arrays are parallel, so a host with several includes would
    // list one name, slot and layout id per entry.
    sIncludes.setIncludes(1,
        new String[] {"include_coupon_layout"},
        new int[] {26},
        new int[] {R.layout.include_coupon_layout});
    // Slot 28 is a host view without an id, found by its binding_28 tag. Its instalment_layout
    // binding lands in slot 27. Neither 28 nor 27 appears in sViewsWithIds, so ids and includes
    // never share a slot.
    sIncludes.setIncludes(28,
        new String[] {"instalment_layout"},
        new int[] {27},
        new int[] {R.layout.instalment_layout});
    // Ids take slots 1 to 25 in the same order as the fields below. Renumbering an entry requires
    // the matching bindings[...] read in the constructor to change too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.apply_coupon_layout, 1);
    sViewsWithIds.put(R.id.back_arrow_iv, 2);
    sViewsWithIds.put(R.id.coupon_applied_layout, 3);
    sViewsWithIds.put(R.id.free_button_claim_bt, 4);
    sViewsWithIds.put(R.id.ll_free, 5);
    sViewsWithIds.put(R.id.other_payment_container, 6);
    sViewsWithIds.put(R.id.payment_part_layout, 7);
    sViewsWithIds.put(R.id.pb_loading, 8);
    sViewsWithIds.put(R.id.rv_payment_options, 9);
    sViewsWithIds.put(R.id.tv_applied_coupon_code, 10);
    sViewsWithIds.put(R.id.tv_coupon_discount, 11);
    sViewsWithIds.put(R.id.tv_final_price, 12);
    sViewsWithIds.put(R.id.tv_final_price_label, 13);
    sViewsWithIds.put(R.id.tv_off, 14);
    sViewsWithIds.put(R.id.tv_offer_price, 15);
    sViewsWithIds.put(R.id.tv_other_payment_subtitle, 16);
    sViewsWithIds.put(R.id.tv_payment_part_amount, 17);
    sViewsWithIds.put(R.id.tv_payment_part_change, 18);
    sViewsWithIds.put(R.id.tv_payment_part_frequency, 19);
    sViewsWithIds.put(R.id.tv_payment_part_price, 20);
    sViewsWithIds.put(R.id.tv_payment_part_title, 21);
    sViewsWithIds.put(R.id.tv_price, 22);
    sViewsWithIds.put(R.id.tv_product_title, 23);
    sViewsWithIds.put(R.id.tv_time, 24);
    sViewsWithIds.put(R.id.watch_iv, 25);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAllPaymentBinding(DataBindingComponent bindingComponent, View root) {
    // Slots: 0 and 1 to 25 for views, 26 and 27 for included bindings, and 28 for the include
    // host. That is 29 in all.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  private FragmentAllPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast has to match the view's class in the layout, or construction fails with
    // ClassCastException.
    this.applyCouponLayout = (android.widget.FrameLayout) bindings[1];
    this.backArrowIv = (android.widget.ImageView) bindings[2];
    this.couponAppliedLayout = (android.widget.FrameLayout) bindings[3];
    this.freeButtonClaimBt = (android.view.View) bindings[4];
    this.llFree = (android.view.View) bindings[5];
    this.otherPaymentContainer = (android.widget.FrameLayout) bindings[6];
    this.paymentPartLayout = (android.widget.FrameLayout) bindings[7];
    this.pbLoading = (android.view.View) bindings[8];
    this.rvPaymentOptions = (androidx.recyclerview.widget.RecyclerView) bindings[9];
    this.tvAppliedCouponCode = (android.widget.TextView) bindings[10];
    this.tvCouponDiscount = (android.widget.TextView) bindings[11];
    this.tvFinalPrice = (android.widget.TextView) bindings[12];
    this.tvFinalPriceLabel = (android.widget.TextView) bindings[13];
    this.tvOff = (android.widget.TextView) bindings[14];
    this.tvOfferPrice = (android.widget.TextView) bindings[15];
    this.tvOtherPaymentSubtitle = (android.widget.TextView) bindings[16];
    this.tvPaymentPartAmount = (android.widget.TextView) bindings[17];
    this.tvPaymentPartChange = (android.view.View) bindings[18];
    this.tvPaymentPartFrequency = (android.widget.TextView) bindings[19];
    this.tvPaymentPartPrice = (android.widget.TextView) bindings[20];
    this.tvPaymentPartTitle = (android.widget.TextView) bindings[21];
    this.tvPrice = (android.widget.TextView) bindings[22];
    this.tvProductTitle = (android.widget.TextView) bindings[23];
    this.tvTime = (android.widget.TextView) bindings[24];
    this.watchIv = (android.widget.ImageView) bindings[25];
    // Slot 26 holds a binding object, not a View, so it is cast to the included layout's binding
    // class.
    this.couponCodeLayout = (l70.IncludeCouponLayoutBinding) bindings[26];
    // Makes this binding the container of the included one, as the library expects for layouts
    // pulled in by an include. Without it the included binding is not linked to this one.
    setContainedBinding(this.couponCodeLayout);
    this.instalmentLayout = (l70.InstalmentLayoutBinding) bindings[27];
    // Same link for the instalment binding read from slot 27.
    setContainedBinding(this.instalmentLayout);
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
      // True from construction until executeBindings has run.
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
      // There are no expressions to evaluate, so clearing the flag is the whole rebind.
      mDirtyFlags = 0;
    }
  }
}
