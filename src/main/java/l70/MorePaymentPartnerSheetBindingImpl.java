/*
 * Fills the four view fields of bindings.MorePaymentPartnerSheetBinding for a sheet with a close
 * image, a no-result text, a RecyclerView and a search field. mapBindings receives the id table
 * and an array size of 5. The private constructor casts slots 1 to 4 and passes them to the
 * superclass constructor along with 0 observed fields. After tagging the root it calls
 * invalidateAll; executeBindings only clears the dirty flag, because there are no expressions or
 * observed fields.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/more_payment_partner_sheet.xml: finds the views of the inflated layout and fills
 * the fields of bindings.MorePaymentPartnerSheetBinding.
 */
public class MorePaymentPartnerSheetBindingImpl extends bindings.MorePaymentPartnerSheetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 are numbered in the same order in which the private constructor reads and casts
    // them.
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.no_result_view, 2);
    sViewsWithIds.put(R.id.payment_partners_recycler_view, 3);
    sViewsWithIds.put(R.id.search_edit_text, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public MorePaymentPartnerSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MorePaymentPartnerSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.EditText) bindings[4]);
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
