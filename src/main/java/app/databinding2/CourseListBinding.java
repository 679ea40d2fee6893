/*
 * Binds a list screen whose mapped views are an include8 view and a RecyclerView, and pushes no
 * data variables. mapBindings fills a three-slot array, and the private constructor passes slots 2
 * and 1 to CourseListLayoutBinding, keeps slot 0 as the root and requests the first rebind. The
 * dirty flag is the only state: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;

public class CourseListBinding extends CourseListLayoutBinding {
  private static final IncludedLayouts includes = null;

  /**
   * Slot 0 stays free for the root, so the two ids take slots 1 and 2.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.include8, 1);
    viewIdMap.put(R.id.course_list_rv, 2);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // pending rebind flags; -1 marks everything dirty
  private long mDirtyFlags = -1L;

  public CourseListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }
  private CourseListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the RecyclerView (slot 2) before the include8 view (slot 1), so the
    // argument order does not follow slot numbers.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is written under the lock so that the thread that later runs executeBindings sees
    // it.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    synchronized(this) {
        // No variables exist to apply, so a rebind pass only marks the binding clean, and
        // hasPendingBindings then returns false.
        mDirtyFlags = 0;
    }
  }
}
