/*
 * Binds a layout with five views found by id and passes them, as a View, two TextViews, an
 * ImageView and a FrameLayout, to TestSeriesFeatureBinding's constructor. The root is tagged to
 * this binding, and it is not kept in a field. With no variables, the dirty flag is the only
 * state: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.testseries.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_test_series_explore_quick_nav.xml: finds the views of the inflated layout and fills the fields of TestSeriesFeatureBinding.
 */
public class RedDotBindingImpl extends TestSeriesFeatureBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 line up, in order, with the five casts in the constructor. mapBindings gets a
    // size of 6 because slot 0 holds the root.
    sViewsWithIds.put(R.id.live_indicator, 1);
    sViewsWithIds.put(R.id.new_tag, 2);
    sViewsWithIds.put(R.id.quick_nav_icon, 3);
    sViewsWithIds.put(R.id.quick_nav_item_container, 4);
    sViewsWithIds.put(R.id.quick_nav_title, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public RedDotBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private RedDotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.TextView) bindings[5]);
    // The root is reached through getRoot() rather than through bindings[0]. Its layout tag is
    // cleared once mapping has found it.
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
      // Reading the flag under the lock keeps it consistent with the writes in invalidateAll and
      // executeBindings.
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
