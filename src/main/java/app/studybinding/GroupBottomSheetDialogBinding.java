/*
 * Finds the sub-tab list, title text and close icon of an inflated bottom sheet by id and passes
 * them, in that order, to the GroupBottomSheetBinding constructor, which stores them as final
 * fields; no values are bound.
 */
package app.studybinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/group_bottom_sheet_dialog.xml: finds the views of the inflated layout and fills the fields of GroupBottomSheetBinding.
 */
public class GroupBottomSheetDialogBinding extends GroupBottomSheetBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_sub_tab, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    // Slots 1 to 3 match the bindings indexes cast in the private constructor; a view whose id is
    // absent leaves its field null.
    sViewsWithIds.put(R.id.iv_close, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public GroupBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private GroupBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]);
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
      // Clearing the flag is all this does, so hasPendingBindings turns false after a rebind runs.
      mDirtyFlags = 0;
    }
  }
}
