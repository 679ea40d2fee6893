/*
 * Binds a layout whose root ConstraintLayout holds a single RadioButton and passes that button to
 * the base class. With nothing observed, invalidateAll marks the binding dirty and schedules a
 * rebind, executeBindings only clears the flag, and hasPendingBindings reports whether that rebind
 * is still due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class RadioOptionBinding
  extends ItemOptionRadioBtnBinding
{
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;
  private long dirtyFlags;
  private final ConstraintLayout rootLayout;
  
  static {
    (viewsWithIds = new SparseIntArray()).put(R.id.rb, 1);
  }
  
  public RadioOptionBinding(final DataBindingComponent bindingComponent, final View view) {
    // Two slots: 0 for the root, which is absent from viewsWithIds, and 1 for the button with id
    // rb.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, RadioOptionBinding.includes, RadioOptionBinding.viewsWithIds));
  }
  
  private RadioOptionBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
    super(bindingComponent, view, 0, (RadioButton)array[1]);
    // Starts with every bit set; invalidateAll at the end of the constructor replaces this with 1,
    // and the requested rebind later clears it to 0 in executeBindings.
    this.dirtyFlags = -1;
    (this.rootLayout = (ConstraintLayout)array[0]).setTag(null);
    this.setRootTag(view);
    this.invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1;
    }
    this.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }
  
  @Override
  protected boolean onFieldChange(final int n, final Object o, final int n2) {
    return false;
  }
}
