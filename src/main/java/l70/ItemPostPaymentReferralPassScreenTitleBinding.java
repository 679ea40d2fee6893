/*
 * Holds typed references to eight views of a referral screen: a back image, a button container,
 * two buttons, a title, a points container and two text views. The public constructor has
 * mapBindings fill a 9-slot array from the static id table, and the private constructor casts each
 * of slots 1 to 8 into its field. It then tags the root and calls invalidateAll, which sets one
 * dirty bit and requests a rebind. executeBindings clears that bit and updates no view.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_post_payment_referral_pass_screen_title.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemPostPaymentReferralPassScreenTitleBinding extends ViewDataBinding {
  public final android.widget.ImageView backArrowReferIv;
  public final androidx.constraintlayout.widget.ConstraintLayout buttonsCardview;
  public final android.widget.Button inviteBtn;
  public final android.widget.TextView inviteTitleTv;
  public final android.widget.LinearLayout pointsContainer;
  public final android.widget.Button refCodeBtn;
  public final android.widget.TextView refCodeTextView;
  public final android.widget.TextView referralStatusTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id is given the slot the private constructor reads for that field; changing either side
    // alone breaks the cast.
    sViewsWithIds.put(R.id.back_arrow_refer_iv, 1);
    sViewsWithIds.put(R.id.buttons_cardview, 2);
    sViewsWithIds.put(R.id.invite_btn, 3);
    sViewsWithIds.put(R.id.invite_title_tv, 4);
    sViewsWithIds.put(R.id.points_container, 5);
    sViewsWithIds.put(R.id.ref_code_btn, 6);
    sViewsWithIds.put(R.id.ref_code_text_view, 7);
    sViewsWithIds.put(R.id.referral_status_tv, 8);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPostPaymentReferralPassScreenTitleBinding(DataBindingComponent bindingComponent, View root) {
    // 9 slots are the root at 0 and eight id views at 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemPostPaymentReferralPassScreenTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, so onFieldChange is never given anything to react to.
    super(bindingComponent, root, 0);
    this.backArrowReferIv = (android.widget.ImageView) bindings[1];
    this.buttonsCardview = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.inviteBtn = (android.widget.Button) bindings[3];
    this.inviteTitleTv = (android.widget.TextView) bindings[4];
    this.pointsContainer = (android.widget.LinearLayout) bindings[5];
    this.refCodeBtn = (android.widget.Button) bindings[6];
    this.refCodeTextView = (android.widget.TextView) bindings[7];
    // A slot whose id isn't found in the inflated tree is null, and so is the field it fills.
    this.referralStatusTv = (android.widget.TextView) bindings[8];
    // Clears the tag mapBindings read from the root, then stores this binding on it for
    // DataBindingUtil.getBinding.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough, since the binding tracks no variables.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction or invalidateAll until the next executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable field is registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // A pass only resets the flags, since nothing is bound.
      mDirtyFlags = 0;
    }
  }
}
