/*
 * Binds a dialog layout with a button and a list found by id and passes both to
 * FragmentInstructionsDialogFragmentBinding. mapBindings fills three slots: 0 for the root, 1 for
 * the button and 2 for the list. The private constructor casts them into the superclass.
 * Afterwards one dirty flag is set by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_instructions_dialog_fragment.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class FragmentInstructionsDialogFragmentBinding2 extends FragmentInstructionsDialogFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The values are slot indices in the array mapBindings returns and must agree with the casts
    // in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.R.id.back_to_test, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.recycler_view, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentInstructionsDialogFragmentBinding2(DataBindingComponent bindingComponent, View root) {
    // Three slots: root plus the two views registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentInstructionsDialogFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes backToTest and slot 2 recyclerView, following the superclass parameter order.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Marks and schedules a rebind; there are no includes to cascade to.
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
    // No observed fields, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
