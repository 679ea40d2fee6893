package uibinding;

import android.view.View;
import android.widget.TextView;
import com.dornerio.tbapp.R;

/**
 * The offer strip of a course's buy row (offerLayout in course_selling_buy_course_item): the
 * offer tag and badge, and the discount.
 */
public class OfferLayoutViews {
  public final View root;
  public final View offerTag;
  public final View offerBadge;
  public final TextView tvDiscount;

  public OfferLayoutViews(View root) {
    this.root = root;
    this.offerTag = root.findViewById(R.id.offerTag);
    this.offerBadge = root.findViewById(R.id.offerBadge);
    this.tvDiscount = root.findViewById(R.id.tvDiscount);
  }
}
