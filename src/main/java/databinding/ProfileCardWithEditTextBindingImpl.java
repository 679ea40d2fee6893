/*
 * Binds profile_card_with_edit_text to ProfileCardBinding: mapBindings finds five id views, and
 * the private constructor casts them into the superclass in slot order. The dirty flags only track
 * whether the rebind that invalidateAll schedules has run, since no data is bound.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/profile_card_with_edit_text.xml: finds the views of the inflated layout and fills the fields of ProfileCardBinding.
 */
public class ProfileCardWithEditTextBindingImpl extends app.databinding2.ProfileCardBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 must match the casts below; slot 0 is the root, so mapBindings needs a length
    // of 6.
    sViewsWithIds.put(R.id.btn_submit, 1);
    sViewsWithIds.put(R.id.edit_box_tv, 2);
    sViewsWithIds.put(R.id.submit_text_tv, 3);
    sViewsWithIds.put(R.id.title_tv, 4);
    sViewsWithIds.put(R.id.tv_info_text, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ProfileCardWithEditTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ProfileCardWithEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // btn_submit is taken as a plain View, so any view class works there, while slots 2 and 5 must
    // be EditText views or the cast throws.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.EditText) bindings[5]);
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
