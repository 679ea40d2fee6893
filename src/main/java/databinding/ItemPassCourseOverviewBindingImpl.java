/*
 * Builds the binding for a pass course overview row. course_title_tv, course_languages_tv and
 * demo_tag_tv go into slots 1 to 3 of a four-slot array. The private constructor casts all three
 * to TextView and passes them to app.databinding2.ItemPassCourseOverviewBinding in that order. It
 * then tags the root and marks the binding dirty, and the dirty flag is the only state the other
 * methods handle.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_pass_course_overview.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.ItemPassCourseOverviewBinding.
 */
public class ItemPassCourseOverviewBindingImpl extends app.databinding2.ItemPassCourseOverviewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.course_title_tv, 1);
    sViewsWithIds.put(R.id.course_languages_tv, 2);
    // The order of the ids decides the order of the constructor arguments. Since all three are
    // TextViews, swapping two ids would swap the fields without any cast error.
    sViewsWithIds.put(R.id.demo_tag_tv, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPassCourseOverviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 slots: slot 0 for the root plus the three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemPassCourseOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    root.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and schedules the first rebind.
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
      // Only the flag is cleared, because the layout has no bound expressions.
      mDirtyFlags = 0;
    }
  }
}
