/*
 * Holds a typed reference to the one title text view in a layout. The public constructor has
 * mapBindings fill a 2-slot array, and the private constructor casts slot 1 into the field. It
 * then tags the root and calls invalidateAll, which sets one dirty bit and requests a rebind.
 * executeBindings clears that bit and binds nothing.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_post_payment_select_title.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemPostPaymentSelectTitleBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The title gets slot 1, which is the index the private constructor casts.
    sViewsWithIds.put(R.id.title_tv, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPostPaymentSelectTitleBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at 0 and the title at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemPostPaymentSelectTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Throws ClassCastException if the view with that id isn't a TextView.
    this.titleTv = (android.widget.TextView) bindings[1];
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit marks the binding dirty.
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
      // A pass only resets the flags, since there are no expressions.
      mDirtyFlags = 0;
    }
  }
}
