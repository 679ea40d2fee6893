/*
 * Looks up the buy bar's views once under a given root view and keeps them in final fields, so
 * callers reach each view without searching again. It is not a ViewDataBinding: it has no dirty
 * state and no rebind, only a bind(root) factory that runs the private constructor. Two fields
 * wrap included layouts in their own binding types.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.R;

/**
 * The views of layout/course_selling_enroll_buy_course.xml, the enroll sheet's buy bar (included
 * as buy_course_include): price, validity, coupon and referral rows, the buy and EMI buttons, and
 * the offer and coupon-applied hats.
 */
public class CourseSellingEnrollBuyCourseBinding {
  public final View root;
  public final View cardView;
  public final ImageView tick;
  public final TextView couponCode;
  public final MaterialButton buyCourseTv;
  public final MaterialButton emiButton;
  public final View referralLayout;
  public final TextView referralText;
  public final TextView offerPriceTv;
  public final TextView oldCostTv;
  public final TextView validityTv;
  public final View include16;
  public final BuyCourseInfoHatItemBinding buyCourseInfoHatInclude;
  public final AppliedStatusBinding couponAppliedHatInclude;

  /**
   * Each findViewById searches the whole subtree under root and returns null where the id is
   * absent, so any field can be null if the view passed in lacks that id.
   */
  private CourseSellingEnrollBuyCourseBinding(View root) {
    this.root = root;
    cardView = root.findViewById(R.id.card_view);
    tick = root.findViewById(R.id.tick);
    couponCode = root.findViewById(R.id.coupon_code);
    buyCourseTv = root.findViewById(R.id.buy_course_tv);
    emiButton = root.findViewById(R.id.emi_button);
    referralLayout = root.findViewById(R.id.referral_layout);
    referralText = root.findViewById(R.id.referral_text);
    offerPriceTv = root.findViewById(R.id.offer_price_tv);
    oldCostTv = root.findViewById(R.id.old_cost_tv);
    validityTv = root.findViewById(R.id.validity_tv);
    include16 = root.findViewById(R.id.include16);
    // Nested bindings get no binding component, only the root view of the include found by its id.
    buyCourseInfoHatInclude = new BuyCourseInfoHatItemBinding(null, root.findViewById(R.id.buy_course_info_hat_include));
    couponAppliedHatInclude = new AppliedStatusBinding(null, root.findViewById(R.id.coupon_applied_hat_include));
  }

  public static CourseSellingEnrollBuyCourseBinding bind(View root) {
    return new CourseSellingEnrollBuyCourseBinding(root);
  }
}
