/*
 * Builds the binding for the pass course overview features block. Eleven ids go into slots 1 to 11
 * of a twelve-slot array: four value and label TextView pairs, with a divider View after each of
 * the first three pairs. The private constructor casts the slots in id order and passes them to
 * ItemPassCourseOverviewFeaturesBinding. It then tags the root and calls invalidateAll, and the
 * flag methods only track a pending rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.ItemPassCourseOverviewFeaturesBinding;

/**
 * The generated binding of layout/item_pass_course_overview_features.xml: finds its views by id.
 */
public class ItemPassCourseOverviewFeaturesBindingImpl extends ItemPassCourseOverviewFeaturesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // For feature n, the value is in slot 3n-2, the label in 3n-1 and the divider in 3n. For
    // example, feature 2 uses slots 4, 5 and 6. Feature 4 has no divider, so the last slot is 11.
    sViewsWithIds.put(com.dornerio.tbapp.R.id.feature_value1, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.feature_label1, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.divider1, 3);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.feature_value2, 4);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.feature_label2, 5);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.divider2, 6);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.feature_value3, 7);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.feature_label3, 8);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.divider3, 9);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.feature_value4, 10);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.feature_label4, 11);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPassCourseOverviewFeaturesBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 is the eleven mapped ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ItemPassCourseOverviewFeaturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match the superclass constructor. Swapping a value id with a label
    // id swaps those fields without any error. Putting a non-TextView in a TextView position
    // throws ClassCastException.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (View) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (View) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (View) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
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
      // Returns true while any dirty bit is set, which is from construction until executeBindings
      // runs.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The flag is read and zeroed in a single locked step, so an invalidateAll that comes later
      // sets a fresh flag.
      mDirtyFlags = 0;
    }
  }
}
