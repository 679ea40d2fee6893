/*
 * Binds the snackbar layout's only view, its message text, into the field of
 * SimilarQuestionSavedSnackbarBinding. A static id table tells mapBindings which slot the found
 * view goes in, and the private constructor passes that slot to the base class. The layout binds
 * no variables, so a single dirty bit only records whether a rebind is pending, and
 * executeBindings just clears it.
 */
package doubtbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/similar_question_saved_snackbar_layout.xml: finds the views of the inflated layout and fills the fields of SimilarQuestionSavedSnackbarBinding.
 */
public class SimilarQuestionSavedSnackbarBindingImpl extends SimilarQuestionSavedSnackbarBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // mapBindings stores the message_text view at index 1, and the private constructor reads
    // bindings[1] for it, so these two numbers must match.
    sViewsWithIds.put(R.id.message_text, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SimilarQuestionSavedSnackbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array is sized 2 so that index 1 from the table fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private SimilarQuestionSavedSnackbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough because nothing is bound: hasPendingBindings stays true from here until
      // executeBindings sets the flags back to 0.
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
