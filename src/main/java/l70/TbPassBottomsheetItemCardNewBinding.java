/*
 * Passes 21 views from a card layout to the PassCardBinding constructor, which holds them as
 * fields. mapBindings fills a 22-slot array: the root at 0 and each ID in the table at its listed
 * index from 1 to 21. The constructor casts each slot to its view type, including two Lottie
 * animation views and a Material card view, in index order. It then tags the root and requests the
 * first rebind; with no variables, rebinds only clear the dirty flag.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import pass.databinding.PassCardBinding;

/**
 * The generated binding of layout/tb_pass_bottomsheet_item_card_new.xml: finds the views of the inflated layout and fills
 * the fields of PassCardBinding.
 */
public class TbPassBottomsheetItemCardNewBinding extends PassCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Indices run from 1 to 21 without gaps, in the order the IDs are listed; the casts below read
    // the same indices, so inserting an ID means renumbering both.
    sViewsWithIds.put(R.id.amount_saved, 1);
    sViewsWithIds.put(R.id.bottom_bar, 2);
    sViewsWithIds.put(R.id.bottom_bar_subtitle, 3);
    sViewsWithIds.put(R.id.card_content_root, 4);
    sViewsWithIds.put(R.id.costper_month, 5);
    sViewsWithIds.put(R.id.coupon_applied, 6);
    sViewsWithIds.put(R.id.coupon_applied_amount_saved, 7);
    sViewsWithIds.put(R.id.coupon_applied_animation, 8);
    sViewsWithIds.put(R.id.coupon_applied_subtitle, 9);
    sViewsWithIds.put(R.id.coupon_offer_timer, 10);
    sViewsWithIds.put(R.id.duration, 11);
    sViewsWithIds.put(R.id.heading, 12);
    sViewsWithIds.put(R.id.lucky_deal_timer, 13);
    sViewsWithIds.put(R.id.offer_icon_iv, 14);
    sViewsWithIds.put(R.id.old_price_per_month, 15);
    sViewsWithIds.put(R.id.purchase_button, 16);
    sViewsWithIds.put(R.id.recommended_label_container, 17);
    sViewsWithIds.put(R.id.reward_animation, 18);
    sViewsWithIds.put(R.id.root_view, 19);
    sViewsWithIds.put(R.id.testbook_name, 20);
    sViewsWithIds.put(R.id.timer, 21);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public TbPassBottomsheetItemCardNewBinding(DataBindingComponent bindingComponent, View root) {
    // 22 is the highest index, 21, plus one for the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private TbPassBottomsheetItemCardNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 after root is the number of observed local fields; the remaining arguments follow slot
    // order 1 to 21.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.airbnb.lottie.LottieAnimationView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.CheckBox) bindings[16]
        , (android.widget.FrameLayout) bindings[17]
        , (com.airbnb.lottie.LottieAnimationView) bindings[18]
        , (com.google.android.material.card.MaterialCardView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.view.View) bindings[21]);
    // Runs once super has stored all 21 views.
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
      // Any nonzero flag, including the initial all-ones value, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because super was told of zero observed fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
