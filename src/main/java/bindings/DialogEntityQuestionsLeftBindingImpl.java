/*
 * Binds a dialog layout by locating two buttons, an icon and two text views once and storing them
 * in the superclass fields. Its dirty flag is guarded by the instance lock. invalidateAll sets it
 * and schedules a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * changing any view.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/dialog_entity_questions_left.xml: finds the views of the inflated layout and fills the fields of SelmeViaBinding.
 */
public class DialogEntityQuestionsLeftBindingImpl extends app.databinding2.SelmeViaBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot order fixes the constructor casts: close and continue are read as Button, the icon
    // as ImageView, and the title and text as TextView.
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.continue_button, 2);
    sViewsWithIds.put(R.id.entity_icon, 3);
    sViewsWithIds.put(R.id.entity_title, 4);
    sViewsWithIds.put(R.id.selme_via_text, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogEntityQuestionsLeftBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 6 is the root slot plus five id slots, and null is passed for included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DialogEntityQuestionsLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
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
