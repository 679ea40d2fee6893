/*
 * Connects the all-series screen's inflated views to the fields of ActivityAllSeriesBinding.
 * sViewsWithIds maps six view ids to slots in the array that mapBindings fills. The private
 * constructor wraps slots 1 and 2 in their own no-data and no-network bindings, and casts slots 3
 * to 6 to the views the superclass expects. There are no variables and no observed fields, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear mDirtyFlags.
 */
package q50;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import bindings.ActivityAllSeriesBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/activity_all_series_actitivty_2.xml: finds the views of the inflated layout and fills
 * the fields of ActivityAllSeriesBinding.
 */
public class ActivityAllSeriesActitivty2Binding extends ActivityAllSeriesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // For example, recycler_lesson maps to slot 4, which the constructor casts to RecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_no_data, 1);
    sViewsWithIds.put(R.id.no_network, 2);
    sViewsWithIds.put(R.id.recycler_category, 3);
    sViewsWithIds.put(R.id.recycler_lesson, 4);
    sViewsWithIds.put(R.id.shimmer, 5);
    sViewsWithIds.put(R.id.toolbar_layout, 6);
  }

  /**
   * All bits are set until the constructor's invalidateAll leaves only bit 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityAllSeriesActitivty2Binding(DataBindingComponent bindingComponent, View root) {
    // Seven slots cover index 0 and the highest mapped index, 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityAllSeriesActitivty2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields, which is why onFieldChange returns false. A cast that does
    // not fit the layout's view throws here.
    super(bindingComponent, root, 0
        , new bindings.MasterclassNoDataBinding(bindingComponent, (android.view.View) bindings[1])
        , new bindings.MasterclassNoNetworkBinding(bindingComponent, (android.view.View) bindings[2])
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
        , (android.view.ViewGroup) bindings[6]);
    root.setTag(null);
    // Stores this binding on the root, so DataBindingUtil.getBinding(root) returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
