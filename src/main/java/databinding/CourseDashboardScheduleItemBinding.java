/*
 * Binds one schedule row of the course dashboard. A header view, a frame container and two lists
 * are found by ID and passed to the FrameRecyclerBinding constructor. There are no bound
 * expressions, so the dirty flag only marks that the first rebind is still pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding2.FrameRecyclerBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_dashboard_schedule_item.xml: finds the views of the inflated layout and fills
 * the fields of FrameRecyclerBinding.
 */
public class CourseDashboardScheduleItemBinding extends FrameRecyclerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 hold the header, container, first list and second list. Slot 0 is the root, so
    // the array has 5 entries.
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.first_list, 3);
    sViewsWithIds.put(R.id.second_list, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CourseDashboardScheduleItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CourseDashboardScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The header is cast only to View, so any widget type works there. The container must be a
    // FrameLayout and both lists must be RecyclerViews.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (FrameLayout) bindings[2]
        , (RecyclerView) bindings[3]
        , (RecyclerView) bindings[4]);
    root.setTag(null);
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
