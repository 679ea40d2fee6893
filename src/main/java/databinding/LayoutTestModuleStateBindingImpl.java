/*
 * Binds the test-module-state layout. mapBindings collects the root and four id-mapped views, and
 * the private constructor keeps the name, question-count, duration and maximum-marks TextViews as
 * public fields. It then tags the root and calls invalidateAll to request a rebind. The layout
 * binds no expressions, so callers write the test values through the fields, and a rebind only
 * clears the flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_test_module_state.xml: finds the views of the inflated layout and fills
 * its fields (a test: its name, question count, duration and maximum marks).
 */
public class LayoutTestModuleStateBindingImpl extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.test_name_tv, 1);
    sViewsWithIds.put(R.id.question_count_tv, 2);
    sViewsWithIds.put(R.id.duration_tv, 3);
    // max_marks_tv takes slot 4, the highest, which is why mapBindings is told to use 5 slots.
    sViewsWithIds.put(R.id.max_marks_tv, 4);
  }

  public final android.widget.TextView testNameTv;
  public final android.widget.TextView questionCountTv;
  public final android.widget.TextView durationTv;
  public final android.widget.TextView maxMarksTv;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutTestModuleStateBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutTestModuleStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slots 1 to 4 are read in the same order in which they were mapped above; each view must be a
    // TextView or the cast throws.
    this.testNameTv = (android.widget.TextView) bindings[1];
    this.questionCountTv = (android.widget.TextView) bindings[2];
    this.durationTv = (android.widget.TextView) bindings[3];
    this.maxMarksTv = (android.widget.TextView) bindings[4];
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
    // Any non-zero flag, including the all-ones start value, counts as a pending rebind.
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
