/*
 * Holds the ten views of the referral select title layout as public final fields; the constructor
 * passes the binding component, root and local field count to ViewDataBinding and stores each view
 * unchanged.
 */
package databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_post_payment_referral_select_screen_title.xml: the views its callers use (the generated
 * binding l70.ItemPostPaymentReferralSelectScreenTitleBindingImpl extends it).
 */
public abstract class ItemPostPaymentReferralSelectScreenTitleBinding extends ViewDataBinding {
  /**
   * Set only by the constructor, so each field keeps the same view, or null if the subclass passed
   * null, for the binding's whole life.
   */
  public final android.widget.ImageView backArrowReferIv;
  public final androidx.constraintlayout.widget.ConstraintLayout buttonsCardview;
  public final android.widget.Button inviteBtn;
  public final android.widget.TextView inviteTitleTv;
  public final android.widget.LinearLayout pointsContainer;
  public final android.widget.Button refCodeBtn;
  public final android.widget.TextView refCodeTextView;
  public final android.widget.TextView referralStatusTv;
  public final android.widget.ImageView subjectLogoIv;
  public final android.widget.TextView subjectTv;

  /**
   * Views are assigned in parameter order, so a subclass must pass them in exactly this order;
   * reordering the two Buttons or any of the TextViews would compile and silently swap fields.
   */
  protected ItemPostPaymentReferralSelectScreenTitleBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView backArrowReferIv, androidx.constraintlayout.widget.ConstraintLayout buttonsCardview, android.widget.Button inviteBtn, android.widget.TextView inviteTitleTv, android.widget.LinearLayout pointsContainer, android.widget.Button refCodeBtn, android.widget.TextView refCodeTextView, android.widget.TextView referralStatusTv, android.widget.ImageView subjectLogoIv, android.widget.TextView subjectTv) {
    super(bindingComponent, root, localFieldCount);
    this.backArrowReferIv = backArrowReferIv;
    this.buttonsCardview = buttonsCardview;
    this.inviteBtn = inviteBtn;
    this.inviteTitleTv = inviteTitleTv;
    this.pointsContainer = pointsContainer;
    this.refCodeBtn = refCodeBtn;
    this.refCodeTextView = refCodeTextView;
    this.referralStatusTv = referralStatusTv;
    this.subjectLogoIv = subjectLogoIv;
    this.subjectTv = subjectTv;
  }
}
