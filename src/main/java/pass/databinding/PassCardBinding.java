/*
 * Holds, as final fields, the views of the pass purchase card, so callers reach them without
 * lookups by id. A subclass finds the views and hands them all to the one constructor. That
 * constructor passes bindingComponent, root and localFieldCount to ViewDataBinding and then stores
 * each view in its field.
 */
package pass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of tb_pass_bottomsheet_item_card_new.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class PassCardBinding extends ViewDataBinding {
  /**
   * Every field is final and set once by the constructor, so changing a view here means building a
   * new binding, not assigning a field.
   */
  public final android.widget.TextView amountSaved;
  public final android.widget.FrameLayout bottomBar;
  public final android.widget.TextView bottomBarSubtitle;
  public final android.widget.FrameLayout cardContentRoot;
  public final android.widget.TextView costperMonth;
  public final android.view.View couponApplied;
  public final android.widget.TextView couponAppliedAmountSaved;
  public final com.airbnb.lottie.LottieAnimationView couponAppliedAnimation;
  public final android.widget.TextView couponAppliedSubtitle;
  public final android.widget.TextView couponOfferTimer;
  public final android.widget.TextView duration;
  public final android.widget.TextView heading;
  public final android.widget.TextView luckyDealTimer;
  public final android.widget.ImageView offerIconIv;
  public final android.widget.TextView oldPricePerMonth;
  /**
   * purchaseButton is a CheckBox, so it carries a checked state as well as taking clicks.
   */
  public final android.widget.CheckBox purchaseButton;
  public final android.widget.FrameLayout recommendedLabelContainer;
  public final com.airbnb.lottie.LottieAnimationView rewardAnimation;
  /**
   * rootView is filled from its own argument, not from the root passed to super.
   */
  public final com.google.android.material.card.MaterialCardView rootView;
  public final android.widget.TextView testbookName;
  public final android.view.View timer;

  /**
   * The views come in the alphabetical order of their field names. If a subclass swaps two
   * arguments of the same type, the call still compiles but each view lands in the other's field.
   */
  protected PassCardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView amountSaved, android.widget.FrameLayout bottomBar, android.widget.TextView bottomBarSubtitle, android.widget.FrameLayout cardContentRoot, android.widget.TextView costperMonth, android.view.View couponApplied, android.widget.TextView couponAppliedAmountSaved, com.airbnb.lottie.LottieAnimationView couponAppliedAnimation, android.widget.TextView couponAppliedSubtitle, android.widget.TextView couponOfferTimer, android.widget.TextView duration, android.widget.TextView heading, android.widget.TextView luckyDealTimer, android.widget.ImageView offerIconIv, android.widget.TextView oldPricePerMonth, android.widget.CheckBox purchaseButton, android.widget.FrameLayout recommendedLabelContainer, com.airbnb.lottie.LottieAnimationView rewardAnimation, com.google.android.material.card.MaterialCardView rootView, android.widget.TextView testbookName, android.view.View timer) {
    // The super call must come first in Java; localFieldCount is passed through unchanged as the
    // number of observed fields the base class tracks.
    super(bindingComponent, root, localFieldCount);
    this.amountSaved = amountSaved;
    this.bottomBar = bottomBar;
    this.bottomBarSubtitle = bottomBarSubtitle;
    this.cardContentRoot = cardContentRoot;
    this.costperMonth = costperMonth;
    this.couponApplied = couponApplied;
    this.couponAppliedAmountSaved = couponAppliedAmountSaved;
    this.couponAppliedAnimation = couponAppliedAnimation;
    this.couponAppliedSubtitle = couponAppliedSubtitle;
    this.couponOfferTimer = couponOfferTimer;
    this.duration = duration;
    this.heading = heading;
    this.luckyDealTimer = luckyDealTimer;
    this.offerIconIv = offerIconIv;
    this.oldPricePerMonth = oldPricePerMonth;
    this.purchaseButton = purchaseButton;
    this.recommendedLabelContainer = recommendedLabelContainer;
    this.rewardAnimation = rewardAnimation;
    this.rootView = rootView;
    this.testbookName = testbookName;
    this.timer = timer;
  }

}
