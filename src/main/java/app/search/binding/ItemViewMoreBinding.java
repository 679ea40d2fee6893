/*
 * Holds the container and title views of the view-more row. mapBindings finds them by id with no
 * included layouts, and the constructor keeps them as fields. A dirty flag records a pending
 * rebind, which executeBindings clears without setting any view.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of item_view_more.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class ItemViewMoreBinding extends ViewDataBinding {
  public final android.widget.FrameLayout container;
  public final android.widget.TextView title;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    // The container goes to slot 1 as a FrameLayout, and the title to slot 2 as a TextView.
    sViewsWithIds.put(R.id.title, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemViewMoreBinding(DataBindingComponent bindingComponent, View root) {
    // Passes null for the included layouts; three slots are enough for index 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemViewMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (android.widget.FrameLayout) bindings[1];
    this.title = (android.widget.TextView) bindings[2];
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
      // Reads the flag under the same lock that invalidateAll and executeBindings use.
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
      // Clearing the flag is the whole rebind, since no values are set on the views.
      mDirtyFlags = 0;
    }
  }
}
