/*
 * Binds the item_attempted_section_summary_layout tree: mapBindings places the divider_view,
 * title_tv and title_value_tv views at indexes 1 to 3, and the private constructor casts them and
 * hands them to the AttemptedSectionBinding constructor. After construction, invalidateAll and the
 * rebind it requests end in executeBindings, which only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_attempted_section_summary_layout.xml: finds the views of the inflated layout and fills the fields of AttemptedSectionBinding.
 */
public class ItemAttemptedSectionSummaryLayoutBinding extends AttemptedSectionBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider_view, 1);
    sViewsWithIds.put(R.id.title_tv, 2);
    sViewsWithIds.put(R.id.title_value_tv, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemAttemptedSectionSummaryLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Indexes 1 to 3 need an array of length 4; index 0 is not read here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemAttemptedSectionSummaryLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the index map: bindings[1] as a View, bindings[2] and bindings[3] as
    // TextViews; an id absent from the layout gives null.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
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
