/*
 * Binds the bottom bar shown for an expired course: mapBindings fills a five-slot array, slot 0
 * the root and slots 1 to 4 the views found by id, and the private constructor copies those four
 * into the public final fields. Afterwards the only state is a dirty bit that invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears, each under the object's lock.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/include_expired_select_course_bottom_layout.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class IncludeExpiredSelectCourseBottomLayoutBinding extends ViewDataBinding {

  public final android.widget.LinearLayout container;
  public final android.widget.TextView enrollmentClosedTv;
  public final android.widget.TextView exploreCoursesTv;
  public final com.google.android.material.button.MaterialButton newBatchMb;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids map to array slots; for example new_batch_mb maps to 4, so the MaterialButton with that
    // id ends up in bindings[4] and then in newBatchMb.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.enrollment_closed_tv, 2);
    sViewsWithIds.put(R.id.explore_courses_tv, 3);
    sViewsWithIds.put(R.id.new_batch_mb, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeExpiredSelectCourseBottomLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root plus the four id-mapped views, matching the highest index 4 in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private IncludeExpiredSelectCourseBottomLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast expects the view found under that id to have the declared type; a mismatch throws
    // ClassCastException.
    this.container = (android.widget.LinearLayout) bindings[1];
    this.enrollmentClosedTv = (android.widget.TextView) bindings[2];
    this.exploreCoursesTv = (android.widget.TextView) bindings[3];
    this.newBatchMb = (com.google.android.material.button.MaterialButton) bindings[4];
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
