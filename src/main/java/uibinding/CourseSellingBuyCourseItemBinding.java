/*
 * Holds the buy row's views for its callers: the buy button, the current and old cost texts, and
 * the offer strip. The constructor passes the binding setup to ViewDataBinding and stores each
 * view in a final field.
 */
package uibinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of course_selling_buy_course_item.xml that its callers use, as fields (the generated binding VelviRaBuyCourseItemBinding extends it).
 */
public abstract class CourseSellingBuyCourseItemBinding extends ViewDataBinding {
  public final android.widget.Button buyCourseButton;
  public final android.widget.TextView tvCost;
  public final android.widget.TextView tvOldCost;
  /**
   * This is a plain holder rather than a binding, so its views come from findViewById calls in
   * OfferLayoutViews.
   */
  public final OfferLayoutViews offerLayout;

  protected CourseSellingBuyCourseItemBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.Button buyCourseButton,
      android.widget.TextView tvCost,
      android.widget.TextView tvOldCost,
      OfferLayoutViews offerLayout) {
    super(bindingComponent, root, localFieldCount);
    this.buyCourseButton = buyCourseButton;
    this.tvCost = tvCost;
    this.tvOldCost = tvOldCost;
    this.offerLayout = offerLayout;
  }

}
