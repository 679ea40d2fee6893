/*
 * Looks up the pass card's views once, when bind is called with the card's root, and keeps them in
 * final fields. It is a plain holder with no rebind cycle or observable state.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornerio.tbapp.R;

/**
 * The binding of deeplink_pass_details.xml, the pass card that the payment dialog
 * (deeplink_payment_dialog.xml) includes as pass_details_layout.
 */
public final class DeeplinkPassDetailsBinding {
  private final View rootView;
  public final TextView offerDescriptionText;
  public final TextView offerBadge;
  public final TextView recommendedBadge;
  public final View selectionIndicator;
  public final ImageView statusIcon;
  public final TextView titleText;
  public final TextView validityText;
  public final TextView priceText;
  public final TextView oldPriceText;
  public final TextView couponSavingsText;

  /**
   * rootView must be non-null, since every lookup calls findViewById on it. A view whose id is
   * absent leaves its field null, and a view of another type fails the assignment with
   * ClassCastException.
   */
  private DeeplinkPassDetailsBinding(View rootView) {
    this.rootView = rootView;
    offerDescriptionText = rootView.findViewById(R.id.offer_description_text);
    offerBadge = rootView.findViewById(R.id.offer_badge);
    recommendedBadge = rootView.findViewById(R.id.recommended_badge);
    selectionIndicator = rootView.findViewById(R.id.selection_indicator);
    statusIcon = rootView.findViewById(R.id.status_icon);
    titleText = rootView.findViewById(R.id.title_text);
    validityText = rootView.findViewById(R.id.validity_text);
    priceText = rootView.findViewById(R.id.price_text);
    oldPriceText = rootView.findViewById(R.id.old_price_text);
    couponSavingsText = rootView.findViewById(R.id.coupon_savings_text);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Creates a new holder on every call; nothing is cached on the view, so two calls look the views
   * up twice.
   */
  public static DeeplinkPassDetailsBinding bind(View rootView) {
    return new DeeplinkPassDetailsBinding(rootView);
  }
}
