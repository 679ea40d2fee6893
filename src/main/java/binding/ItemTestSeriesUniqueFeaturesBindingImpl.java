/*
 * Binds the item_test_series_unique_features layout by pulling the card and image views out of the
 * inflated root and passing them to the superclass. Setting the feature or invalidating raises a
 * dirty bit and requests a rebind, and executeBindings then clears the bits.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_test_series_unique_features.xml: finds the views of the inflated layout and fills the fields of TestSeriesFeatureBinding.
 */
public class ItemTestSeriesUniqueFeaturesBindingImpl extends testseriesbindings.TestSeriesFeatureBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.feature_card, 1);
    sViewsWithIds.put(R.id.feature_image, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTestSeriesUniqueFeaturesBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Array size 3 is the root slot 0 plus the two id slots, and null means no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemTestSeriesUniqueFeaturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.ImageView) bindings[2]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setUniqueFeature(Object uniqueFeature) {
    this.uniqueFeature = uniqueFeature;
    synchronized (this) {
      // Done under the lock so this OR cannot interleave with the reset in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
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
    // localFieldCount is 0 in the constructor, so there are no observed fields and this always
    // reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
