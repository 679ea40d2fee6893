/*
 * Wraps the inflated free-demo title row and hands its four id-tagged views to
 * FreeDemoTitleBinding. The public constructor finds them with one mapBindings pass over the root.
 * The private constructor casts each slot, registers the binding on the root and marks it dirty.
 * There are no variables or observed fields, so a rebind only resets the flag.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_free_demo_title.xml: finds the views of the inflated layout and fills the fields of FreeDemoTitleBinding.
 */
public class ItemFreeDemoTitleBinding extends app.databinding3.FreeDemoTitleBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 follow this order (free_tag, title_tv, view_all_iv, view_all_tv) and must match
    // the order of the casts in the private constructor. Slot 0 is the root, which is why the
    // length is 5.
    sViewsWithIds.put(R.id.free_tag, 1);
    sViewsWithIds.put(R.id.title_tv, 2);
    sViewsWithIds.put(R.id.view_all_iv, 3);
    sViewsWithIds.put(R.id.view_all_tv, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemFreeDemoTitleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemFreeDemoTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]);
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
