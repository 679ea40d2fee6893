/*
 * Implements a binding superclass for a layout with one text view that has an id. The public
 * constructor has mapBindings fill a 2-slot array, and the private constructor hands the text view
 * in slot 1 to the superclass constructor. It then tags the root and calls invalidateAll, which
 * sets one dirty bit and requests a rebind. executeBindings clears that bit and binds nothing.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.ItemPostPaymentPassTitleBinding;

/**
 * The generated binding of layout/item_post_payment_pass_title.xml: finds its views by id.
 */
public class ItemPostPaymentPassTitleBindingImpl extends ItemPostPaymentPassTitleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the title text view, the same index cast in the private constructor.
    sViewsWithIds.put(com.dornerio.tbapp.R.id.pass_title_tv, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPostPaymentPassTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at 0 and the title view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemPostPaymentPassTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast runs before the superclass receives the view and throws ClassCastException if the
    // view at that id isn't a TextView.
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit marks the binding dirty, since it has no variables.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Nonzero until executeBindings runs after construction or invalidateAll.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reset under the binding's lock; no view is updated during the pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
