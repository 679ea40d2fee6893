/*
 * mapBindings finds the views with ids close_btn, submit_btn, cancel_btn and message_text, and the
 * private constructor casts them and hands them to the ExceededDialogBinding constructor. It then
 * tags the root with this binding and requests a rebind. That rebind ends in executeBindings
 * clearing the dirty flag, as no expressions are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/max_attemptable_questions_exceeded_dialog.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class MaxAttemptableQuestionsExceededDialogBinding extends ExceededDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.R.id.close_btn, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.submit_btn, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.cancel_btn, 3);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.message_text, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public MaxAttemptableQuestionsExceededDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MaxAttemptableQuestionsExceededDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in index order 1 to 4, and the two MaterialButton slots share a type, so
    // swapping submit and cancel here would compile but pass each button in the other's place. A
    // view of another type under any of these ids throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.TextView) bindings[4]);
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
