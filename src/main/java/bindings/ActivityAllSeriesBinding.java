/*
 * Keeps the objects of the all-series screen as public final fields, which a subclass sets once
 * through the protected constructor in its parameter order. Two of the six fields, layoutNoData
 * and noNetwork, have non-view types. The other four are views: two RecyclerViews, a
 * ShimmerFrameLayout and a ViewGroup for the toolbar area.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of activity_all_series_actitivty_2.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ActivityAllSeriesBinding extends ViewDataBinding {
  public final MasterclassNoDataBinding layoutNoData;
  public final MasterclassNoNetworkBinding noNetwork;
  public final androidx.recyclerview.widget.RecyclerView recyclerCategory;
  public final androidx.recyclerview.widget.RecyclerView recyclerLesson;
  public final com.facebook.shimmer.ShimmerFrameLayout shimmer;
  public final android.view.ViewGroup toolbarLayout;

  /**
   * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it.
   */
  protected ActivityAllSeriesBinding(Object bindingComponent, View root, int localFieldCount, MasterclassNoDataBinding layoutNoData, MasterclassNoNetworkBinding noNetwork, androidx.recyclerview.widget.RecyclerView recyclerCategory, androidx.recyclerview.widget.RecyclerView recyclerLesson, com.facebook.shimmer.ShimmerFrameLayout shimmer, android.view.ViewGroup toolbarLayout) {
    super(bindingComponent, root, localFieldCount);
    this.layoutNoData = layoutNoData;
    this.noNetwork = noNetwork;
    this.recyclerCategory = recyclerCategory;
    this.recyclerLesson = recyclerLesson;
    this.shimmer = shimmer;
    this.toolbarLayout = toolbarLayout;
  }

}
