/*
 * Supplies two views found by id, a ConstraintLayout and an ImageView, to the parent constructor
 * from bindings slots 1 and 2. There are no variables or observed fields, so the rebind that
 * invalidateAll queues just resets the dirty flags under the instance lock.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding3.MelneVanDialogBinding;

/**
 * The generated binding of layout/lead_success_dialog_fragment.xml: finds its views by id.
 */
public class MelneVanDialogFragmentBinding extends MelneVanDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The constructor casts slot 1 to ConstraintLayout and slot 2 to ImageView, so these numbers
    // and those casts change together.
    sViewsWithIds.put(com.dornerio.tbapp.R.id.req_call_success_dialog_cl, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.close_btn, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public MelneVanDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MelneVanDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2]);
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
    long dirtyFlags;
    synchronized (this) {
      // The flags are read into a local and zeroed inside one synchronized block. A concurrent
      // invalidateAll therefore lands either before the read or after the reset.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
