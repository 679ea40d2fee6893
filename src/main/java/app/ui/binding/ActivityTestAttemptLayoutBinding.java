/*
 * Finds the three views the test-attempt screen uses and passes them to the superclass constructor
 * in the order it declares them. sViewsWithIds gives error_layout slot 1, fragmentContainer slot 2
 * and return_button slot 3 of a 4-slot array. No variables are bound, so invalidateAll only sets
 * one dirty bit and schedules a pass that clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/activity_test_attempt_layout.xml: finds the views of the inflated layout and fills
 * the fields of binding.ActivityTestAttemptLayoutBinding.
 */
public class ActivityTestAttemptLayoutBinding extends binding.ActivityTestAttemptLayoutBinding {

  /**
   * Null because this layout includes no other bound layout, so mapBindings looks only at ids.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.error_layout, 1);
    sViewsWithIds.put(R.id.fragmentContainer, 2);
    sViewsWithIds.put(R.id.return_button, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityTestAttemptLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityTestAttemptLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the superclass parameter order. Swapping slots 1 and 2 would still
    // compile and run, but the two FrameLayouts would end up in each other's fields.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.Button) bindings[3]);
    root.setTag(null);
    setRootTag(root);
    // Runs last, after the root is tagged, so the first scheduled pass sees a fully built binding.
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
