/*
 * Holds typed references to an image and a text view in a call-to-action row. The public
 * constructor has mapBindings fill a 3-slot array from the static id table, and the private
 * constructor casts slots 1 and 2 into the fields. It then tags the root and calls invalidateAll,
 * which sets one dirty bit and requests a rebind. executeBindings clears that bit without touching
 * any view.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_post_payment_select_course_details_cta.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemPostPaymentSelectCourseDetailsCtaBinding extends ViewDataBinding {
  public final android.widget.ImageView ctaIv;
  public final android.widget.TextView ctaTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The image takes slot 1 and the text takes slot 2; each must match the index read for its
    // field.
    sViewsWithIds.put(R.id.cta_iv, 1);
    sViewsWithIds.put(R.id.cta_tv, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPostPaymentSelectCourseDetailsCtaBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0 and the two id views at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemPostPaymentSelectCourseDetailsCtaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // A view of another type at this slot makes the cast throw ClassCastException.
    this.ctaIv = (android.widget.ImageView) bindings[1];
    this.ctaTv = (android.widget.TextView) bindings[2];
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit stands for the whole binding.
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
      // Nothing to bind, so a pass only clears the flags.
      mDirtyFlags = 0;
    }
  }
}
