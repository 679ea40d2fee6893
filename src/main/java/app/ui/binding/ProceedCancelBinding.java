/*
 * Binds a layout with a title text and proceed and cancel buttons inside a root ConstraintLayout.
 * The public constructor has the library collect the views into an array, and the private one
 * casts those entries into the base class fields. The layout observes nothing, so dirtyFlags only
 * records whether the rebind requested during construction has run yet.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.test.R;

public class ProceedCancelBinding
  extends ProceedCancelBaseBinding
{
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;
  private long dirtyFlags;
  private final ConstraintLayout rootLayout;
  
  static {
    (viewsWithIds = new SparseIntArray()).put(R.id.title_tv, 1);
    ProceedCancelBinding.viewsWithIds.put(R.id.proceed_mb, 2);
    ProceedCancelBinding.viewsWithIds.put(R.id.cancel_mb, 3);
  }
  
  public ProceedCancelBinding(final DataBindingComponent bindingComponent, final View view) {
    // mapBindings fills 4 slots: slot 0 is the root ConstraintLayout, which has no entry in
    // viewsWithIds, and slots 1 to 3 are the title and the two buttons.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, ProceedCancelBinding.includes, ProceedCancelBinding.viewsWithIds));
  }
  
  private ProceedCancelBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
    // The base constructor takes cancel, proceed, title, so slots are passed as 3, 2, 1 rather
    // than in slot order.
    super(bindingComponent, view, 0, (MaterialButton)array[3], (MaterialButton)array[2], (TextView)array[1]);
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
