package l70;

import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_all_payment.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class FragmentAllPaymentBinding extends ViewDataBinding {
  public final android.widget.FrameLayout applyCouponLayout;
  public final android.widget.ImageView backArrowIv;
  public final android.widget.FrameLayout couponAppliedLayout;
  public final android.widget.FrameLayout couponCodeLayout;
  public final android.view.View freeButtonClaimBt;
  public final android.widget.FrameLayout instalmentLayout;
  public final android.view.View llFree;
  public final android.widget.FrameLayout otherPaymentContainer;
  public final android.widget.FrameLayout paymentPartLayout;
  public final android.view.View pbLoading;
  public final androidx.recyclerview.widget.RecyclerView rvPaymentOptions;
  public final android.widget.TextView tvAppliedCouponCode;
  public final android.widget.TextView tvCouponDiscount;
  public final android.widget.TextView tvFinalPrice;
  public final android.widget.TextView tvFinalPriceLabel;
  public final android.view.View tvOff;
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

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.apply_coupon_layout, 1);
    sViewsWithIds.put(R.id.back_arrow_iv, 2);
    sViewsWithIds.put(R.id.coupon_applied_layout, 3);
    sViewsWithIds.put(R.id.coupon_code_layout, 4);
    sViewsWithIds.put(R.id.free_button_claim_bt, 5);
    sViewsWithIds.put(R.id.instalment_layout, 6);
    sViewsWithIds.put(R.id.ll_free, 7);
    sViewsWithIds.put(R.id.other_payment_container, 8);
    sViewsWithIds.put(R.id.payment_part_layout, 9);
    sViewsWithIds.put(R.id.pb_loading, 10);
    sViewsWithIds.put(R.id.rv_payment_options, 11);
    sViewsWithIds.put(R.id.tv_applied_coupon_code, 12);
    sViewsWithIds.put(R.id.tv_coupon_discount, 13);
    sViewsWithIds.put(R.id.tv_final_price, 14);
    sViewsWithIds.put(R.id.tv_final_price_label, 15);
    sViewsWithIds.put(R.id.tv_off, 16);
    sViewsWithIds.put(R.id.tv_offer_price, 17);
    sViewsWithIds.put(R.id.tv_other_payment_subtitle, 18);
    sViewsWithIds.put(R.id.tv_payment_part_amount, 19);
    sViewsWithIds.put(R.id.tv_payment_part_change, 20);
    sViewsWithIds.put(R.id.tv_payment_part_frequency, 21);
    sViewsWithIds.put(R.id.tv_payment_part_price, 22);
    sViewsWithIds.put(R.id.tv_payment_part_title, 23);
    sViewsWithIds.put(R.id.tv_price, 24);
    sViewsWithIds.put(R.id.tv_product_title, 25);
    sViewsWithIds.put(R.id.tv_time, 26);
    sViewsWithIds.put(R.id.watch_iv, 27);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAllPaymentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
  }

  private FragmentAllPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.applyCouponLayout = (android.widget.FrameLayout) bindings[1];
    this.backArrowIv = (android.widget.ImageView) bindings[2];
    this.couponAppliedLayout = (android.widget.FrameLayout) bindings[3];
    this.couponCodeLayout = (android.widget.FrameLayout) bindings[4];
    this.freeButtonClaimBt = (android.view.View) bindings[5];
    this.instalmentLayout = (android.widget.FrameLayout) bindings[6];
    this.llFree = (android.view.View) bindings[7];
    this.otherPaymentContainer = (android.widget.FrameLayout) bindings[8];
    this.paymentPartLayout = (android.widget.FrameLayout) bindings[9];
    this.pbLoading = (android.view.View) bindings[10];
    this.rvPaymentOptions = (androidx.recyclerview.widget.RecyclerView) bindings[11];
    this.tvAppliedCouponCode = (android.widget.TextView) bindings[12];
    this.tvCouponDiscount = (android.widget.TextView) bindings[13];
    this.tvFinalPrice = (android.widget.TextView) bindings[14];
    this.tvFinalPriceLabel = (android.widget.TextView) bindings[15];
    this.tvOff = (android.view.View) bindings[16];
    this.tvOfferPrice = (android.widget.TextView) bindings[17];
    this.tvOtherPaymentSubtitle = (android.widget.TextView) bindings[18];
    this.tvPaymentPartAmount = (android.widget.TextView) bindings[19];
    this.tvPaymentPartChange = (android.view.View) bindings[20];
    this.tvPaymentPartFrequency = (android.widget.TextView) bindings[21];
    this.tvPaymentPartPrice = (android.widget.TextView) bindings[22];
    this.tvPaymentPartTitle = (android.widget.TextView) bindings[23];
    this.tvPrice = (android.widget.TextView) bindings[24];
    this.tvProductTitle = (android.widget.TextView) bindings[25];
    this.tvTime = (android.widget.TextView) bindings[26];
    this.watchIv = (android.widget.ImageView) bindings[27];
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
