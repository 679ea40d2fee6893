/*
 * Builds the item_api_domain binding from an inflated row. mapBindings fills a four-slot array,
 * and slots 1 to 3 are cast and passed to the ItemApiDomainBinding constructor as the check icon
 * and the two text views. The constructor then marks the binding dirty and schedules a rebind.
 * executeBindings has nothing to bind and just clears the flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_api_domain.xml: finds the views of the inflated layout and fills the fields of ItemApiDomainBinding.
 */
public class ItemApiDomainBindingImpl extends ItemApiDomainBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The numbers are array slots: check_iv lands in bindings[1], tv_name in [2] and tv_url in
    // [3]. Slot 0 holds the root, hence the size 4 passed to mapBindings.
    sViewsWithIds.put(R.id.check_iv, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.tv_url, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemApiDomainBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemApiDomainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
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
