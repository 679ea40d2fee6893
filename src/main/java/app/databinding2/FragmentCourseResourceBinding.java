/*
 * Finds the filter label, the resource list and the no-data layout in the inflated view tree and
 * exposes them as final fields. The static id table gives each view a slot, mapBindings fills
 * those slots, and the private constructor casts each slot into its field. No data is observed, so
 * a rebind only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_course_resource.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class FragmentCourseResourceBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array mapBindings returns: filter_tv to 1,
   * course_resource_rv to 2, no_data_layout to 3; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filter_tv, 1);
    sViewsWithIds.put(R.id.course_resource_rv, 2);
    sViewsWithIds.put(R.id.no_data_layout, 3);
  }

  public final TextView filterTv;
  public final RecyclerView courseResourceRv;
  public final View noDataLayout;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentCourseResourceBinding(DataBindingComponent bindingComponent, View root) {
    // The count 4 is the root plus the three mapped views; a new id entry with slot 4 would need
    // this raised to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentCourseResourceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast throws ClassCastException if the view carrying that id has another type; a slot
    // whose id is not found stays null.
    this.filterTv = (TextView) bindings[1];
    this.courseResourceRv = (RecyclerView) bindings[2];
    // Cast to plain View, so no_data_layout may be any view type.
    this.noDataLayout = (View) bindings[3];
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
