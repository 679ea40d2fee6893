/*
 * Holds typed references to two views of a payment-result layout: an image and a text view. The
 * public constructor has mapBindings fill a 3-slot array from the static id table, and the private
 * constructor casts slots 1 and 2 into the fields. It then tags the root and calls invalidateAll,
 * which sets one dirty bit and requests a rebind. executeBindings clears that bit without updating
 * any view.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The generated binding of layout/item_post_payment_annimation.xml: finds its views by id.
 */
public class ItemPostPaymentAnnimationBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The back-arrow image takes slot 1 and the text takes slot 2, matching the indexes cast in
    // the private constructor.
    sViewsWithIds.put(com.dornerio.tbapp.R.id.back_arrow_iv, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.success_pay_tv, 2);
  }

  public final ImageView backArrowIv;

  public final TextView successPayTv;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPostPaymentAnnimationBinding(DataBindingComponent bindingComponent, View root) {
    // 3 slots are the root at 0 and the two id views at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemPostPaymentAnnimationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Throws ClassCastException if the view at that id isn't an ImageView.
    this.backArrowIv = (ImageView) bindings[1];
    this.successPayTv = (TextView) bindings[2];
    root.setTag(null);
    setRootTag(root);
    // Called after both fields are set, because it schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit marks the whole binding dirty.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction or invalidateAll until the next executeBindings.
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
    // The flags are reset under the same lock that invalidateAll and hasPendingBindings use;
    // nothing else is bound.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
