/*
 * Binds a layout by locating its two buttons, two images, a StudentsImgsCircleView and three text
 * views, then handing them to the superclass in slot order. One dirty flag guarded by the instance
 * lock records a pending rebind. invalidateAll requests the rebind, and executeBindings clears the
 * flag without writing any view.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/dashboard_item_new_your_targets.xml: finds the views of the inflated layout and fills the fields of SectionFragmentBinding.
 */
public class DashboardItemNewYourTargetsBindingImpl extends app.databinding2.SectionFragmentBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 8 must line up with the casts in the private constructor: 1 and 2 are Button, 3
    // and 5 are ImageView, 4 is StudentsImgsCircleView, and 6 to 8 are TextView.
    sViewsWithIds.put(R.id.add_btn, 1);
    sViewsWithIds.put(R.id.explore_btn, 2);
    sViewsWithIds.put(R.id.popup_icon, 3);
    sViewsWithIds.put(R.id.student_images, 4);
    sViewsWithIds.put(R.id.target_iv, 5);
    sViewsWithIds.put(R.id.student_preparing_val, 6);
    sViewsWithIds.put(R.id.enrolled_val, 7);
    sViewsWithIds.put(R.id.expanded_child_next_test_title, 8);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DashboardItemNewYourTargetsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 9 is the root slot plus eight id slots, and null is passed for the included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private DashboardItemNewYourTargetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.dornerio.tbapp.customviews.StudentsImgsCircleView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]);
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
