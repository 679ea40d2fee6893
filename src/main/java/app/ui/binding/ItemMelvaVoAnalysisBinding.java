/*
 * Binds the inflated item_sectional_summary_analysis row. The public constructor lets mapBindings
 * gather the views whose ids are listed in sViewsWithIds. The private constructor casts them to
 * their widget types, hands them to the superclass, tags the root and starts the dirty-flag cycle.
 * In that cycle, invalidateAll sets mDirtyFlags and requests a rebind, hasPendingBindings reports
 * it, and executeBindings only clears it, so no view content is set here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_sectional_summary_analysis.xml: finds the views of the inflated layout and fills the fields of MelvaVoBinding.
 */
public class ItemMelvaVoAnalysisBinding extends MelvaVoBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the bindings[] indices cast in the private constructor; for example,
    // R.id.chip_rv lands in slot 1 and is read as a RecyclerView, and a mismatch would cast the
    // wrong view.
    sViewsWithIds.put(R.id.chip_rv, 1);
    sViewsWithIds.put(R.id.cut_off_category_tv, 2);
    sViewsWithIds.put(R.id.cut_off_container, 3);
    sViewsWithIds.put(R.id.drop_down_iv, 4);
    sViewsWithIds.put(R.id.sectional_rv, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemMelvaVoAnalysisBinding(DataBindingComponent bindingComponent, View root) {
    // Asks for 6 slots, one more than the highest mapped slot 5, so every listed view fits in the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ItemMelvaVoAnalysisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]);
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
