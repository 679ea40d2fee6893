/*
 * Holds the referral card's title, description and share control as final text views, set once by
 * a subclass through the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of referral_card_layout.xml that its callers use, as fields.
 */
public abstract class ReferralCardBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;
  public final android.widget.TextView descriptionTv;
  /**
   * Typed as a TextView, not a Button, so it offers only TextView methods.
   */
  public final android.widget.TextView shareBtn;

  protected ReferralCardBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleTv,
      android.widget.TextView descriptionTv,
      android.widget.TextView shareBtn) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
    this.descriptionTv = descriptionTv;
    this.shareBtn = shareBtn;
  }
}
