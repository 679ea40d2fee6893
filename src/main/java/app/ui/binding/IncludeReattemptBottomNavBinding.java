/*
 * Finds the next, previous and solution-toggle views of the reattempt bottom bar and passes them
 * to TestTabsBinding. mapBindings fills four slots, with the root in 0 and the three ids in 1 to
 * 3. There are no includes and no observed fields, so mDirtyFlags, set by invalidateAll and
 * cleared by executeBindings, is the only state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import binding.TestTabsBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/include_reattempt_bottom_nav.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class IncludeReattemptBottomNavBinding extends TestTabsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers fix the order in which the views reach the superclass constructor: next
    // first, then previous, then the toggle.
    sViewsWithIds.put(R.id.reattempt_next_button, 1);
    sViewsWithIds.put(R.id.reattempt_previous_button, 2);
    sViewsWithIds.put(R.id.reattempt_solution_toggle, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeReattemptBottomNavBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private IncludeReattemptBottomNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The two buttons are passed as plain Views and the toggle is cast to CompoundButton, matching
    // the superclass parameters.
    super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (CompoundButton) bindings[3]);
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
