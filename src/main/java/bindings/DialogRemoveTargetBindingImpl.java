/*
 * Binds a dialog layout by finding a cancel button, a message text, a progress bar and a remove
 * button once and passing them to the superclass in slot order. One dirty flag under the instance
 * lock tracks a pending rebind, which invalidateAll requests and executeBindings clears.
 * executeBindings leaves all the views, including the progress bar, as inflated.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.DialogRemoveTargetBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/dialog_remove_target.xml: finds the views of the inflated layout and fills
 * the fields of DialogRemoveTargetBinding.
 */
public class DialogRemoveTargetBindingImpl extends DialogRemoveTargetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 feed the casts in order as Button, TextView, ProgressBar and Button, so
    // reordering a line here breaks the constructor unless the casts move with it.
    sViewsWithIds.put(R.id.cancel_button, 1);
    sViewsWithIds.put(R.id.message_text, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
    sViewsWithIds.put(R.id.remove_button, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogRemoveTargetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 5 is the root slot plus four id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogRemoveTargetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.Button) bindings[4]);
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
