/*
 * Declares the banner's title, its image and two included-layout bindings as final fields, which
 * CourseRatingBindingImpl fills from slots 1 to 4 of its bindings array.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of course_selling_skill_course_title.xml: the views its callers use, as fields (the generated binding CourseRatingBindingImpl extends it).
 */
public abstract class CourseTopBannerBinding extends ViewDataBinding {
  /**
   * These two are bindings of included layouts, not views; CourseRatingBindingImpl links them to
   * this binding after the super call.
   */
  public final binding.LayoutCourseRatingTagBinding ratingLayout;
  public final binding.LayoutVelviRaStatusTagBinding tagLayout;
  public final android.widget.TextView titleTv;
  public final android.widget.ImageView topBannerIv;

  protected CourseTopBannerBinding(Object bindingComponent, View root, int localFieldCount, binding.LayoutCourseRatingTagBinding ratingLayout, binding.LayoutVelviRaStatusTagBinding tagLayout, android.widget.TextView titleTv, android.widget.ImageView topBannerIv) {
    super(bindingComponent, root, localFieldCount);
    this.ratingLayout = ratingLayout;
    this.tagLayout = tagLayout;
    this.titleTv = titleTv;
    this.topBannerIv = topBannerIv;
  }
}
