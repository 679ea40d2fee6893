/*
 * Finds the views of the solution layout and hands them to FragmentTestSolutionBinding.
 * mapBindings fills six slots, with the root in 0 and the five ids in 1 to 5. The banner is found
 * as a plain view and wrapped by LayoutSolutionBannerBinding.bind, so it is not a contained data
 * binding, and invalidateAll and executeBindings leave it alone. mDirtyFlags is the only state
 * this class keeps.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_test_solution.xml: finds the views of the inflated layout and fills
 * the fields of FragmentTestSolutionBinding.
 */
public class FragmentTestSolutionBinding2 extends FragmentTestSolutionBinding {

  /**
   * This is null because the banner is an ordinary view with an id here, not an include.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers 1 to 5 match the order of the superclass constructor's view parameters.
    sViewsWithIds.put(R.id.banner_layout, 1);
    sViewsWithIds.put(R.id.pdf_button, 2);
    sViewsWithIds.put(R.id.question_type_recycler_view, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.section_filter_button, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentTestSolutionBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentTestSolutionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The view in slot 1 is wrapped into its own binding before super stores it, and the remaining
    // slots are cast directly.
    super(bindingComponent, root, 0
        , LayoutSolutionBannerBinding.bind((android.view.View) bindings[1])
        , (android.widget.Button) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.RadioButton) bindings[5]);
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
