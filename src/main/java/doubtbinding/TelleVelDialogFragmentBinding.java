/*
 * Binds the report dialog layout's six views into the fields of ty.TelleVelDialogFragmentBinding.
 * A static table maps each view id to a slot in the array that mapBindings fills, and the private
 * constructor casts each slot to its widget type and passes them on in order. The layout binds no
 * variables, so the dirty flag only records whether a rebind is pending, and executeBindings just
 * clears it.
 */
package doubtbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/report_doubt_dialog_fragment.xml: finds the views of the inflated layout and fills the fields of TelleVelDialogFragmentBinding.
 */
public class TelleVelDialogFragmentBinding extends ty.TelleVelDialogFragmentBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The private constructor reads slots 1 to 6 back in this order. If a number changes here, its
    // cast there must change with it, or a view of the wrong type lands in a field or the cast
    // fails.
    sViewsWithIds.put(R.id.cancel_button, 1);
    sViewsWithIds.put(R.id.options_radio_group, 2);
    sViewsWithIds.put(R.id.report_button, 3);
    sViewsWithIds.put(R.id.btn_cancel, 4);
    sViewsWithIds.put(R.id.btn_confirm, 5);
    sViewsWithIds.put(R.id.tv_report_title, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public TelleVelDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots, so every index up to 6 in the table fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private TelleVelDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.RadioGroup) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[6]);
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
