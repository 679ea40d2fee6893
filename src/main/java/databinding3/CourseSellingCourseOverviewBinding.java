/*
 * Binds a layout with two TextViews and, unlike the parent-field bindings, declares them here as
 * public final fields. mapBindings fills slots 1 and 2, the constructor assigns them before
 * tagging the root and scheduling a bind, and later binds only clear the dirty flag. Callers read
 * overviewTitleTv and featuresTv directly to set content.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_selling_course_overview.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class CourseSellingCourseOverviewBinding extends ViewDataBinding {

  /**
   * Assigned once in the constructor from bindings[1]; it is null if the layout has no view with
   * R.id.overview_title_tv.
   */
  public final android.widget.TextView overviewTitleTv;
  /**
   * Taken from bindings[2], the slot mapped to R.id.features_tv.
   */
  public final android.widget.TextView featuresTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.overview_title_tv, 1);
    sViewsWithIds.put(R.id.features_tv, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CourseSellingCourseOverviewBinding(DataBindingComponent bindingComponent, View root) {
    // Size 3 gives slots 0 to 2, matching the two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CourseSellingCourseOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The final fields must be assigned here, after super and before any other use; a view of
    // another type with this id throws ClassCastException.
    this.overviewTitleTv = (android.widget.TextView) bindings[1];
    this.featuresTv = (android.widget.TextView) bindings[2];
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
      // Nothing to write to the two TextViews, so the bind ends with the cleared flag.
      mDirtyFlags = 0;
    }
  }
}
