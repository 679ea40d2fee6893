/*
 * Binds an inflated report-question dialog layout: mapBindings walks the view tree once and
 * returns an 8-slot array, where slot 0 is the root, slots 1 and 5 to 7 hold views found by id,
 * and slots 2 to 4 hold the bindings of three included layouts. The private constructor hands
 * slots 1 to 7 to the superclass in index order and registers the included bindings as contained
 * bindings. mDirtyFlags is the shared dirty state: invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it, each under the object's lock.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_report_question_dialog.xml: finds the views of the inflated layout and fills
 * the fields of FragmentReportQuestionDialogBinding.
 */
public class FragmentReportQuestionDialogBinding2 extends FragmentReportQuestionDialogBinding {

  /**
   * Includes hang off the root (index 0), and the size 8 matches the count given to mapBindings;
   * the three arrays line up by position, so tag empty_state_error is bound at slot 2 from
   * R.layout.empty_state_error.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0,
        new String[] {"empty_state_error", "item_test_attempt_shimmer_loading", "empty_state_no_network"},
        new int[] {2, 3, 4},
        new int[] {R.layout.empty_state_error, R.layout.item_test_attempt_shimmer_loading, R.layout.empty_state_no_network});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the array mapBindings returns, so the view with id send_iv lands
    // in bindings[7], the last argument passed to the superclass.
    sViewsWithIds.put(R.id.details_input, 1);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.scroll_view, 6);
    sViewsWithIds.put(R.id.send_iv, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentReportQuestionDialogBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentReportQuestionDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (binding.EmptyStateErrorBinding) bindings[2]
        , (app.ui.binding.ErrorStateBinding) bindings[3]
        , (binding.EmptyStateBinding) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.core.widget.NestedScrollView) bindings[6]
        , (android.widget.ImageView) bindings[7]);
    setContainedBinding(this.errorState);
    setContainedBinding(this.loadingState);
    setContainedBinding(this.noNetworkState);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The three included bindings are invalidated as well, so a full invalidation reaches slots 2
    // to 4 and not only this binding's own flag.
    errorState.invalidateAll();
    loadingState.invalidateAll();
    noNetworkState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Only this binding's own flag is read here; the included bindings' state is not consulted.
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
