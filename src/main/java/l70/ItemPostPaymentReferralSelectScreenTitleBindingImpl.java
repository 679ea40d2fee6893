/*
 * Implements a binding superclass for a referral screen with ten views that have ids. The public
 * constructor has mapBindings fill an 11-slot array from the static id table. The private
 * constructor casts slots 1 to 10 and passes them, in order, to the superclass constructor. It
 * then tags the root and calls invalidateAll, which sets one dirty bit and requests a rebind.
 * executeBindings clears that bit without binding anything.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_post_payment_referral_select_screen_title.xml: finds the views of the inflated layout and fills
 * the fields of databinding.ItemPostPaymentReferralSelectScreenTitleBinding.
 */
public class ItemPostPaymentReferralSelectScreenTitleBindingImpl extends databinding.ItemPostPaymentReferralSelectScreenTitleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 10 follow this order, which must match the order of the casts passed to the
    // superclass constructor.
    sViewsWithIds.put(R.id.back_arrow_refer_iv, 1);
    sViewsWithIds.put(R.id.buttons_cardview, 2);
    sViewsWithIds.put(R.id.invite_btn, 3);
    sViewsWithIds.put(R.id.invite_title_tv, 4);
    sViewsWithIds.put(R.id.points_container, 5);
    sViewsWithIds.put(R.id.ref_code_btn, 6);
    sViewsWithIds.put(R.id.ref_code_text_view, 7);
    sViewsWithIds.put(R.id.referral_status_tv, 8);
    // The subject image and text take the last two slots, 9 and 10.
    sViewsWithIds.put(R.id.subject_logo_iv, 9);
    sViewsWithIds.put(R.id.subject_tv, 10);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPostPaymentReferralSelectScreenTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 slots are the root at 0 plus ten id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ItemPostPaymentReferralSelectScreenTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are evaluated in argument order, and a view of the wrong type at any slot throws
    // ClassCastException before the superclass receives anything.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]);
    root.setTag(null);
    setRootTag(root);
    // Comes after the superclass constructor has received every view, and schedules the first
    // rebind.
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
      // Remains true until executeBindings has cleared the flags.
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
      // Nothing is bound, so a pass only zeroes the flags.
      mDirtyFlags = 0;
    }
  }
}
