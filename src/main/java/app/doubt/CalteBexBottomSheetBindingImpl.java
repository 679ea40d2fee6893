/*
 * Builds the bottom sheet binding from an inflated root. The static table maps nine view ids to
 * slots 1 to 9, the public constructor has mapBindings fill a ten-slot array from the root, and
 * the private constructor casts each slot to its view type for the parent's fields. No fields are
 * observed and executeBindings sets no view values, so the dirty flags only record that a rebind
 * is pending.
 */
package app.doubt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/doubts_similar_bottom_sheet.xml: finds the views of the inflated layout and fills the fields of CalteBexBottomSheetBinding.
 */
public class CalteBexBottomSheetBindingImpl extends CalteBexBottomSheetBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the private constructor. R.id.match_button at 6, for
    // example, is read back as bindings[6] and becomes matchButton.
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.back_button_container, 2);
    sViewsWithIds.put(R.id.calte_bex_bottom, 3);
    sViewsWithIds.put(R.id.cross_button, 4);
    sViewsWithIds.put(R.id.doubts_list_view, 5);
    sViewsWithIds.put(R.id.match_button, 6);
    sViewsWithIds.put(R.id.message_text, 7);
    sViewsWithIds.put(R.id.start_again_view, 8);
    sViewsWithIds.put(R.id.unmatch_button, 9);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CalteBexBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private CalteBexBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.Button) bindings[9]);
    root.setTag(null);
    // Records this binding on the root after the root's tag is cleared, and before invalidateAll
    // schedules the first rebind.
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
