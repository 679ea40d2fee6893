/*
 * Binds the course category screen. The list and the status container are found by ID and handed
 * to the CourseCategoryBinding constructor in the app.databinding2 package. With no expressions,
 * the dirty flags only track a pending rebind, and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_category_fragment.xml: finds the views of the inflated layout and fills the fields of CourseCategoryBinding.
 */
public class CourseCategoryFragmentBinding extends app.databinding2.CourseCategoryBinding {

  /**
   * Slots 1 and 2 hold the list and the status container; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.status_container, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CourseCategoryFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private CourseCategoryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type handed to the superclass, so the view with
    // R.id.status_container must be a FrameLayout.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]);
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
      // True from construction until the first executeBindings runs.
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
