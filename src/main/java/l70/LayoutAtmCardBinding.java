/*
 * Holds the eleven views of a card-entry form as final fields, so callers reach them without
 * lookups: four text inputs with their TextInputLayout wrappers, two images and a proceed button.
 * The public constructor passes the id table to mapBindings with an array size of 12. The private
 * one casts slots 1 to 11 into the fields, tags the root and calls invalidateAll. Nothing is bound
 * from data: the dirty flag is only set by invalidateAll and cleared by executeBindings, and
 * onFieldChange returns false for every change.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_atm_card.xml: finds the views of the inflated layout and fills
 * its fields: the card form of the new-card screen (number, expiry, CVV, name and the proceed button).
 */
public class LayoutAtmCardBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to the array slot later cast in the constructor, so the slot numbers here and
    // the indices there must stay paired; a view absent from the inflated layout leaves its slot,
    // and so its field, null.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_proceed, 1);
    sViewsWithIds.put(R.id.et_card_number, 2);
    sViewsWithIds.put(R.id.et_cvv, 3);
    sViewsWithIds.put(R.id.et_expiry_on, 4);
    sViewsWithIds.put(R.id.et_name, 5);
    sViewsWithIds.put(R.id.iv_card_type, 6);
    sViewsWithIds.put(R.id.iv_info, 7);
    sViewsWithIds.put(R.id.til_card_number, 8);
    sViewsWithIds.put(R.id.til_cvv, 9);
    sViewsWithIds.put(R.id.til_expiry, 10);
    sViewsWithIds.put(R.id.til_name, 11);
  }

  public final android.widget.Button btnProceed;
  public final android.widget.EditText etCardNumber;
  public final android.widget.EditText etCvv;
  public final android.widget.EditText etExpiryOn;
  public final android.widget.EditText etName;
  public final android.widget.ImageView ivCardType;
  public final android.widget.ImageView ivInfo;
  public final com.google.android.material.textfield.TextInputLayout tilCardNumber;
  public final com.google.android.material.textfield.TextInputLayout tilCvv;
  public final com.google.android.material.textfield.TextInputLayout tilExpiry;
  public final com.google.android.material.textfield.TextInputLayout tilName;


  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutAtmCardBinding(DataBindingComponent bindingComponent, View root) {
    // 12 is one more than the highest slot, 11; the size must always exceed the largest slot
    // number in the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private LayoutAtmCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnProceed = (android.widget.Button) bindings[1];
    this.etCardNumber = (android.widget.EditText) bindings[2];
    this.etCvv = (android.widget.EditText) bindings[3];
    this.etExpiryOn = (android.widget.EditText) bindings[4];
    this.etName = (android.widget.EditText) bindings[5];
    this.ivCardType = (android.widget.ImageView) bindings[6];
    this.ivInfo = (android.widget.ImageView) bindings[7];
    this.tilCardNumber = (com.google.android.material.textfield.TextInputLayout) bindings[8];
    this.tilCvv = (com.google.android.material.textfield.TextInputLayout) bindings[9];
    this.tilExpiry = (com.google.android.material.textfield.TextInputLayout) bindings[10];
    this.tilName = (com.google.android.material.textfield.TextInputLayout) bindings[11];
    // The root's tag is cleared once mapping is done, then setRootTag records this binding on the
    // root view.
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
