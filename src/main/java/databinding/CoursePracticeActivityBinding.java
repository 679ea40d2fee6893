/*
 * Binds the course practice activity layout. Its drawer layout is found by ID and passed to the
 * ActivityCoursePracticeBinding constructor. No expressions are bound, so the flags only record
 * that the first rebind is pending, and executeBindings clears them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_practice_activity.xml: finds the views of the inflated layout and fills the fields of ActivityCoursePracticeBinding.
 */
public class CoursePracticeActivityBinding extends ActivityCoursePracticeBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The drawer takes slot 1 and the root slot 0, so 2 entries are allocated.
    sViewsWithIds.put(R.id.drawer_layout, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CoursePracticeActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private CoursePracticeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Throws ClassCastException if the view with R.id.drawer_layout is not a DrawerLayout.
    super(bindingComponent, root, 0
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]);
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
      // Reads the flags under the same lock that executeBindings uses to clear them.
      return mDirtyFlags != 0;
    }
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
