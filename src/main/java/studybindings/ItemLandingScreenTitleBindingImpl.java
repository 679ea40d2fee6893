/*
 * Maps the inflated layout's views to binding fields and keeps a dirty flag for data binding. The
 * layout binds no variables, so executeBindings only clears the flag.
 */
package studybindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_landing_screen_title.xml: finds the views of the inflated layout and fills the fields of ItemLandingScreenTitleBinding.
 */
public class ItemLandingScreenTitleBindingImpl extends ItemLandingScreenTitleBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The title view's id goes to slot 1 of the bindings array, which the private constructor
    // casts to TextView.
    sViewsWithIds.put(R.id.title, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemLandingScreenTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemLandingScreenTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]);
    root.setTag(null);
    setRootTag(root);
    // invalidateAll sets the flag to 1 and requests a rebind, so hasPendingBindings reads true
    // until executeBindings runs.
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
    // No observable fields are tracked, so a field change never marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
