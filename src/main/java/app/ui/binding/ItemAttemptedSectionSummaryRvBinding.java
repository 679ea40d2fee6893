/*
 * Binds the item_attempted_section_summary_rv tree: mapBindings finds section_name_tv and
 * sections_rv, and the private constructor passes them as a TextView and a RecyclerView to the
 * AttemptedSectionsSummaryBinding constructor. Construction ends in invalidateAll; the rebind it
 * requests reaches executeBindings, which writes nothing to the views and only resets mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_attempted_section_summary_rv.xml: finds the views of the inflated layout and fills the fields of AttemptedSectionsSummaryBinding.
 */
public class ItemAttemptedSectionSummaryRvBinding extends AttemptedSectionsSummaryBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.section_name_tv, 1);
    sViewsWithIds.put(R.id.sections_rv, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemAttemptedSectionSummaryRvBinding(DataBindingComponent bindingComponent, View root) {
    // Length 3 covers the highest mapped index, 2 for sections_rv.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemAttemptedSectionSummaryRvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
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
    // No observable fields were registered (count 0 in the super call), so this reports no change
    // and no rebind follows from it.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
