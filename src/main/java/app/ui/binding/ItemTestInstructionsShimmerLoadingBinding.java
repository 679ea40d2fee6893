/*
 * Binds the inflated instructions shimmer-loading item with only its root mapped and no views
 * passed to WebContentBinding's constructor. Construction clears the root's plain tag, stores this
 * binding on the root and calls invalidateAll. The requested rebind runs executeBindings, which
 * resets the dirty flag and applies nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_test_instructions_shimmer_loading.xml: finds the views of the inflated layout and fills
 * the fields of WebContentBinding (the ASM instructions page includes it as its loading state).
 */
public class ItemTestInstructionsShimmerLoadingBinding extends WebContentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTestInstructionsShimmerLoadingBinding(DataBindingComponent bindingComponent, View root) {
    // A single slot, because the id table is empty; slot 0 receives the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemTestInstructionsShimmerLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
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
    // Reached once executeBindings has reset the flag to 0.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
