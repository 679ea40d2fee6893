/*
 * Binds a layout whose root is a ConstraintLayout holding one id-tagged TextView, and it has no
 * variables to push into that layout. The public constructor maps the inflated view tree into an
 * array. The private constructor casts the array slots into fields and clears the root's tag. The
 * dirty-flag methods report and clear pending work while holding the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class AvailTimeBindingImpl extends AvailTimeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Fills slot 1 of the array that mapBindings builds. Slot 0 is always the root, which is why
    // the count passed below is 2.
    sViewsWithIds.put(R.id.avail_time_tv, 1);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * clears the flags.
   */
  private long mDirtyFlags = -1L;

  public AvailTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole of the binding pass, because no variable exists whose
        // value could be written to the TextView.
        mDirtyFlags = 0;
    }
  }

  private AvailTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
