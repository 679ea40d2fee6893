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
  public final android.view.View layoutNoData;
  public final android.view.View noNetwork;
  public final android.view.View recyclerCategory;
  public final android.view.View recyclerLesson;
  public final com.facebook.shimmer.ShimmerFrameLayout shimmer;
  public final androidx.appcompat.widget.Toolbar toolbarLayout;

  protected ActivityAllSeriesBinding(Object bindingComponent, View root, int localFieldCount, android.view.View layoutNoData, android.view.View noNetwork, android.view.View recyclerCategory, android.view.View recyclerLesson, com.facebook.shimmer.ShimmerFrameLayout shimmer, androidx.appcompat.widget.Toolbar toolbarLayout) {
    super(bindingComponent, root, localFieldCount);
    this.layoutNoData = layoutNoData;
    this.noNetwork = noNetwork;
    this.recyclerCategory = recyclerCategory;
    this.recyclerLesson = recyclerLesson;
    this.shimmer = shimmer;
    this.toolbarLayout = toolbarLayout;
  }

}
