/*
 * Creates the row's binding from an inflated view. The public constructor has mapBindings fill a
 * four-slot array using sViewsWithIds, and the private constructor hands slots 1 to 3 to
 * UnpurchasedModuleRowBinding as title, date and icon. The layout binds no data, so afterwards the
 * only state is the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/unpurchased_course_item_live_course_inactive.xml: finds the views of the inflated layout and fills
 * the fields of UnpurchasedModuleRowBinding.
 */
public class UnpurchasedCourseItemLiveCourseInactiveBinding extends UnpurchasedModuleRowBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.date, 2);
    sViewsWithIds.put(R.id.icon, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public UnpurchasedCourseItemLiveCourseInactiveBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private UnpurchasedCourseItemLiveCourseInactiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as localFieldCount, which matches onFieldChange having no fields to react to.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flag is set before requestRebind, so the rebind it schedules finds work pending.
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
