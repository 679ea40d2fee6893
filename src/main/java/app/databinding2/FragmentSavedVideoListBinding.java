/*
 * Wraps the inflated saved-video list layout in a binding. The two static tables tell mapBindings
 * which view goes into which array slot, and the private constructor passes those slots to
 * ButtonListBaseBinding in its parameter order. The constructor ends by marking the binding dirty.
 * The rebind that follows binds no values and only clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_saved_video_list.xml: finds the views of the inflated layout and fills
 * the fields of ButtonListBaseBinding.
 */
public class FragmentSavedVideoListBinding extends ButtonListBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eight slots, 0 to 7: the two included layouts take 1 and 3, the id-mapped views take 2 and 4
    // to 6, and the view that holds the includes takes 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(7,
        new String[] {"item_no_saved_item", "custom_snackbar_undo"},
        new int[] {1, 3},
        new int[] {R.layout.item_no_saved_item, R.layout.custom_snackbar_undo});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list_layout, 2);
    sViewsWithIds.put(R.id.action_button, 4);
    sViewsWithIds.put(R.id.item_rv, 5);
    sViewsWithIds.put(R.id.empty_tv, 6);
  }

  /**
   * Starts with every bit set. invalidateAll narrows it to bit 0 and executeBindings clears it.
   * hasPendingBindings reads only this value.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSavedVideoListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentSavedVideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (app.saved.binding.NoSavedItemBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (app.saved.binding.SnackbarUndoBinding) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[6]);
    // Links both included bindings to this one as their container, so they rebind along with it.
    setContainedBinding(this.headerBinding);
    setContainedBinding(this.footerBinding);
    ((android.view.View) bindings[7]).setTag(null);
    // Clears the tag that mapBindings read to place the root, then setRootTag stores this binding
    // on the root view.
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
    // With a local field count of 0 nothing is observed, so no change can mark the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so the only work is clearing the pending flag.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
