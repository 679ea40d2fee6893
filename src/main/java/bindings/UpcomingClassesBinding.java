/*
 * Exposes the tab's views to callers as final fields, each set once by the constructor from what a
 * generated subclass passes in. Nothing here binds data or reacts to changes.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_series_details_tab.xml: the views its callers use, as fields (the generated binding FragmentSeriesDetailsTabBinding extends it).
 */
public abstract class UpcomingClassesBinding extends ViewDataBinding {
  public final android.widget.ProgressBar enrollProgress;
  /**
   * This is an included layout, so it is held as its binding, and its own views are reached
   * through it.
   */
  public final q50.LayoutNoClassesBinding layoutNoData;
  public final android.widget.FrameLayout linearEnroll;
  public final androidx.recyclerview.widget.RecyclerView recycler;
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLesson;
  public final android.widget.FrameLayout tvEnroll;

  protected UpcomingClassesBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ProgressBar enrollProgress, q50.LayoutNoClassesBinding layoutNoData, android.widget.FrameLayout linearEnroll, androidx.recyclerview.widget.RecyclerView recycler, com.facebook.shimmer.ShimmerFrameLayout shimmerLesson, android.widget.FrameLayout tvEnroll) {
    // localFieldCount is passed on unchanged to ViewDataBinding.
    super(bindingComponent, root, localFieldCount);
    this.enrollProgress = enrollProgress;
    this.layoutNoData = layoutNoData;
    this.linearEnroll = linearEnroll;
    this.recycler = recycler;
    this.shimmerLesson = shimmerLesson;
    this.tvEnroll = tvEnroll;
  }
}
