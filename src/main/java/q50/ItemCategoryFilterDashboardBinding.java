/*
 * Connects a category filter item's views to the fields of CategoryFilterDashboardBinding.
 * category_text maps to slot 1 and category_text_layout to slot 2. The constructor casts them to
 * TextView and MaterialCardView, in the order the superclass expects. Nothing is bound by
 * expression, so the dirty flag set by invalidateAll is simply cleared when the requested rebind
 * runs executeBindings.
 */
package q50;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.masterclass.databinding.CategoryFilterDashboardBinding;
import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_category_filter_dashboard.xml: finds the views of the inflated layout and fills
 * the fields of CategoryFilterDashboardBinding.
 */
public class ItemCategoryFilterDashboardBinding extends CategoryFilterDashboardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers match the constructor's argument order: 1 becomes the TextView and 2 the card.
    sViewsWithIds.put(R.id.category_text, 1);
    sViewsWithIds.put(R.id.category_text_layout, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCategoryFilterDashboardBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots, indices 0 to 2, hold both mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemCategoryFilterDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view whose type does not match its cast makes construction throw.
    super(bindingComponent, root, 0, (TextView) bindings[1], (MaterialCardView) bindings[2]);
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
    // No observed fields, so changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
