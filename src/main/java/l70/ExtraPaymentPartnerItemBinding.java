/*
 * Exposes five views of a payment partner row as public final fields. The static table maps each
 * id to an index from 1 to 5, and mapBindings fills an array of 6 from the inflated view. The
 * constructor then copies each slot into its field before tagging the root and marking the binding
 * dirty. No expressions are bound, so executeBindings only clears the flag.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/extra_payment_partner_item.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ExtraPaymentPartnerItemBinding extends ViewDataBinding {
  public final android.widget.ImageView ivImg;
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvDescription;
  public final android.view.View ivInfo;
  public final android.view.View ppContainer;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivImg, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvDescription, 3);
    sViewsWithIds.put(R.id.ivInfo, 4);
    sViewsWithIds.put(R.id.ppContainer, 5);
  }

  /**
   * Only the bit 0x1 is ever set after construction. Any nonzero value means a rebind is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ExtraPaymentPartnerItemBinding(DataBindingComponent bindingComponent, View root) {
    // A count of 6 holds index 0 plus the five mapped ids at 1 to 5. Adding an id with a sixth
    // index would need this count raised to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ExtraPaymentPartnerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each field is read from the slot its id was given in sViewsWithIds. A wrong cast type throws
    // ClassCastException when the binding is built.
    this.ivImg = (android.widget.ImageView) bindings[1];
    this.tvTitle = (android.widget.TextView) bindings[2];
    this.tvDescription = (android.widget.TextView) bindings[3];
    this.ivInfo = (android.view.View) bindings[4];
    // ivInfo and ppContainer are typed as plain View, so callers get only View methods on them.
    this.ppContainer = (android.view.View) bindings[5];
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
