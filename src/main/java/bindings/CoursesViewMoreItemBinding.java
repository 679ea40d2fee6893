/*
 * Binds a layout by locating two ConstraintLayouts and two TextViews once and passing them to the
 * superclass in slot order. A dirty flag, guarded by the instance lock, marks a pending rebind.
 * invalidateAll sets it and asks for a rebind, executeBindings clears it and sets no views, and
 * onFieldChange reports that nothing is observed.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/courses_view_more_item.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.CourseTitleBinding.
 */
public class CoursesViewMoreItemBinding extends app.databinding2.CourseTitleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleLayout, 1);
    sViewsWithIds.put(R.id.firstText, 2);
    sViewsWithIds.put(R.id.secondText, 3);
    // Slots 1 to 4 feed the constructor casts in order, so slots 1 and 4 must hold
    // ConstraintLayouts and slots 2 and 3 TextViews, or the cast throws ClassCastException.
    sViewsWithIds.put(R.id.badgeLayout, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CoursesViewMoreItemBinding(DataBindingComponent bindingComponent, View root) {
    // Size 5 is the root slot plus the four id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CoursesViewMoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]);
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
