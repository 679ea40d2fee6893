/*
 * Wraps an inflated item_sections_summary_title layout. The public constructor walks the view tree
 * once, and the private one hands the seven views it found to the superclass in a fixed order,
 * then marks the binding dirty. The layout has no variables or observed fields, so a rebind only
 * clears the dirty flag and never writes to a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_sections_summary_title.xml: finds the views of the inflated layout and fills the fields of SectionsSummaryTitleBinding.
 */
public class ItemSectionsSummaryTitleBinding extends SectionsSummaryTitleBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
   * the ids use slots 1 to 7 and the array is sized 8.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.breal_time_info_iv, 1);
    sViewsWithIds.put(R.id.info_layout, 2);
    sViewsWithIds.put(R.id.info_tv, 3);
    sViewsWithIds.put(R.id.skip_mb, 4);
    sViewsWithIds.put(R.id.timer_layout, 5);
    sViewsWithIds.put(R.id.timer_tv, 6);
    sViewsWithIds.put(R.id.warning_tv, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemSectionsSummaryTitleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ItemSectionsSummaryTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slots above. For example, R.id.timer_tv maps to 6, so bindings[6]
    // becomes the sixth view argument. A slot whose id is not in the tree stays null.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]);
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
