/*
 * Exposes the purchased course dashboard's containers, lists, loader, shimmer and see-more text as
 * final fields, set once by a subclass through the constructor. It also holds one untyped binding
 * variable, text, whose setter a subclass must supply. The resume card is held as a binding, not
 * as a view.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of purchased_course_dashboard_fragment.xml: the views its callers use, as fields (the continue-where-you-left card as the next_activity_card binding; the generated binding PurchasedCourseDashboardFragmentBindingImpl extends it).
 */
public abstract class SelvoLiaDashboardBinding extends ViewDataBinding {
  public final android.widget.FrameLayout contentContainer;
  public final android.widget.FrameLayout courseDetailsCl;
  public final androidx.recyclerview.widget.RecyclerView dashboardContent;
  /**
   * Typed as binding.IncludedBinding, the base that NextActivityCardBinding extends, so the card's
   * views are reached through that type's members rather than as a View.
   */
  public final binding.IncludedBinding dashboardContinueWhereYouLeftModule;
  public final androidx.recyclerview.widget.RecyclerView dashboardRV;
  public final android.view.View detailTransparentView;
  public final android.widget.FrameLayout learningPassContainer;
  public final android.widget.ProgressBar progressLoader;
  public final android.widget.TextView seemoreTV;
  public final com.facebook.shimmer.ShimmerFrameLayout shimmer;
  public final android.widget.FrameLayout stateContainer;
  /**
   * Untyped and null until a subclass assigns it; getText returns the last stored value, and
   * setText is left to the subclass.
   */
  protected Object text;

  /**
   * The eleven parameters after the count go into fields in order, after ViewDataBinding takes the
   * component, the root and the count of observed local fields.
   */
  protected SelvoLiaDashboardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout contentContainer, android.widget.FrameLayout courseDetailsCl, androidx.recyclerview.widget.RecyclerView dashboardContent, binding.IncludedBinding dashboardContinueWhereYouLeftModule, androidx.recyclerview.widget.RecyclerView dashboardRV, android.view.View detailTransparentView, android.widget.FrameLayout learningPassContainer, android.widget.ProgressBar progressLoader, android.widget.TextView seemoreTV, com.facebook.shimmer.ShimmerFrameLayout shimmer, android.widget.FrameLayout stateContainer) {
    super(bindingComponent, root, localFieldCount);
    this.contentContainer = contentContainer;
    this.courseDetailsCl = courseDetailsCl;
    this.dashboardContent = dashboardContent;
    this.dashboardContinueWhereYouLeftModule = dashboardContinueWhereYouLeftModule;
    this.dashboardRV = dashboardRV;
    this.detailTransparentView = detailTransparentView;
    this.learningPassContainer = learningPassContainer;
    this.progressLoader = progressLoader;
    this.seemoreTV = seemoreTV;
    this.shimmer = shimmer;
    this.stateContainer = stateContainer;
  }

  public Object getText() {
    return text;
  }

  public abstract void setText(Object text);
}
