/*
 * Exposes the dialog's reattempt and cancel buttons as public final fields. mapBindings fills
 * three slots (root, then the two ids), and the constructor casts slots 1 and 2 to Button. It then
 * links the root and calls invalidateAll. executeBindings has no variables to apply, so it only
 * resets the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_practice_reattempt_dialog.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class FragmentPracticeReattemptDialogBinding extends ViewDataBinding {
  public final android.widget.Button reattemptBtn;
  public final android.widget.Button cancelBtn;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reattempt_btn, 1);
    // Slot numbers match the casts below: reattempt_btn is read from 1 and cancel_btn from 2.
    sViewsWithIds.put(R.id.cancel_btn, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPracticeReattemptDialogBinding(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root plus the two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentPracticeReattemptDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.reattemptBtn = (android.widget.Button) bindings[1];
    // A view under cancel_btn that is not a Button makes this cast throw at construction.
    this.cancelBtn = (android.widget.Button) bindings[2];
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
