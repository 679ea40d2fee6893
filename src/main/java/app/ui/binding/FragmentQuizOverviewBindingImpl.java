/*
 * Finds every view of the inflated quiz overview layout and hands them to the base constructor.
 * mapBindings walks the layout once, using the include table and the id table built in the static
 * block, and returns an array in which each index holds one view or included binding. The
 * constructor's invalidateAll then marks the binding dirty and requests a rebind. executeBindings
 * later only clears that flag, because no expressions are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_quiz_overview.xml: finds the views of the inflated layout and fills
 * the fields of FragmentQuizOverviewBinding.
 */
public class FragmentQuizOverviewBindingImpl extends FragmentQuizOverviewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 21 matches the array mapBindings fills: the root at index 0, the included layouts
    // at 1 to 3, and the views mapped below at 4 to 20.
    sIncludes = new ViewDataBinding.IncludedLayouts(21);
    // Index 0 places the three layouts directly under the root. The three arrays line up by
    // position, so the shimmer loading layout lands at index 1, the no-network state at 2 and the
    // error state at 3.
    sIncludes.setIncludes(0,
        new String[] {"item_test_attempt_shimmer_loading", "empty_state_no_network", "empty_state_error"},
        new int[] {1, 2, 3},
        new int[] {R.layout.item_test_attempt_shimmer_loading, R.layout.empty_state_no_network, R.layout.empty_state_error});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.quiz_header, 4);
    sViewsWithIds.put(R.id.live_tag, 5);
    sViewsWithIds.put(R.id.quiz_name_tv, 6);
    sViewsWithIds.put(R.id.quiz_info_divider, 7);
    sViewsWithIds.put(R.id.question_count_label, 8);
    sViewsWithIds.put(R.id.question_count_tv, 9);
    sViewsWithIds.put(R.id.marks_label, 10);
    sViewsWithIds.put(R.id.marks_tv, 11);
    sViewsWithIds.put(R.id.time_label, 12);
    sViewsWithIds.put(R.id.time_tv, 13);
    sViewsWithIds.put(R.id.quiz_info_footer, 14);
    sViewsWithIds.put(R.id.select_language_cv, 15);
    sViewsWithIds.put(R.id.selected_language_tv, 16);
    sViewsWithIds.put(R.id.start_quiz_mb, 17);
    sViewsWithIds.put(R.id.auto_start_progress, 18);
    sViewsWithIds.put(R.id.auto_start_tv, 19);
    sViewsWithIds.put(R.id.cancel_auto_start, 20);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before any
   * bind runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentQuizOverviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private FragmentQuizOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads the slot given by the static tables. Changing an index there without
    // changing it here hands the wrong object to a field, or fails the cast.
    super(bindingComponent, root, 0
        , (ErrorStateBinding) bindings[1]
        , (binding.EmptyStateBinding) bindings[2]
        , (binding.EmptyStateErrorBinding) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (com.google.android.material.button.MaterialButton) bindings[17]
        , (android.widget.ProgressBar) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        );
    // Makes this binding the container of each included binding, so a rebind that one of them
    // requests is forwarded here. invalidateAll and executeBindings below act only on this
    // binding's own flag.
    setContainedBinding(this.loadingState);
    setContainedBinding(this.noNetworkState);
    setContainedBinding(this.errorState);
    // Clears the layout's tag on the root and stores this binding as the root tag, so a later
    // lookup of the binding from the root view returns this object.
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
