/*
 * Builds the binding for a happy-students row. studentDescription, icon and studentName go into
 * slots 1 to 3 of a four-slot array. The private constructor passes them, cast to TextView,
 * ImageView and TextView, to ItemOurStudentsBinding, which keeps them as fields of the same names.
 * It then tags the root and invalidates, and the flag methods only track a pending rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_our_happy_students.xml: finds the views of the inflated layout and fills
 * the fields of databinding.ItemOurStudentsBinding.
 */
public class ItemOurHappyStudentsBindingImpl extends databinding.ItemOurStudentsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.studentDescription, 1);
    sViewsWithIds.put(R.id.icon, 2);
    // The slot numbers follow the parameter order of the ItemOurStudentsBinding constructor:
    // description, then icon, then name.
    sViewsWithIds.put(R.id.studentName, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemOurHappyStudentsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemOurHappyStudentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 local fields means no observable is registered, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets bit 0, the only flag this binding uses, then requests a rebind.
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
      // Resets the flag so hasPendingBindings returns false. There are no view values to set.
      mDirtyFlags = 0;
    }
  }
}
