/*
 * Turns the inflated category-select bottom sheet into a binding. The public constructor walks the
 * view tree once, puts the root and four ID-matched views into an array, and passes them to the
 * superclass constructor. No expressions are bound, so the dirty flags only record a pending
 * rebind, and executeBindings just clears them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/category_select_bottom_sheet.xml: finds the views of the inflated layout and fills the fields of CategorySelectBinding.
 */
public class CategorySelectBindingImpl extends CategorySelectBinding {

  /**
   * Maps each view ID to its array slot. Slot 0 holds the root, so the four views take slots 1 to
   * 4 and the array needs 5 entries.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel_button, 1);
    sViewsWithIds.put(R.id.categories_recycler_view, 2);
    sViewsWithIds.put(R.id.done_button, 3);
    sViewsWithIds.put(R.id.title_text, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CategorySelectBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private CategorySelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[4]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the flags rather than ORing them, because 0x1 is the only flag bit this binding
      // uses.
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
