/*
 * Binds the landing activity layout, whose only bound part is an included toolbar with its own
 * binding. Mapping the root fills two slots, the root at 0 and the toolbar binding at 1, which the
 * constructor keeps and links as contained. invalidateAll marks one dirty bit and requests a
 * rebind, and executeBindings only clears it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of activity_super_landing.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class ActivitySyriLinBinding extends ViewDataBinding {
  public final ToolbarSyriLinBinding toolbarLayout;

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // The include sits under the view in slot 0 and takes slot 1, inflated from
    // toolbar_super_landing.
    sIncludes.setIncludes(0,
        new String[] {"toolbar_super_landing"},
        new int[] {1},
        new int[] {R.layout.toolbar_super_landing});
    sViewsWithIds = null;
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySyriLinBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivitySyriLinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolbarLayout = (ToolbarSyriLinBinding) bindings[1];
    // Links the toolbar binding to this one, so a rebind it requests is passed up here.
    setContainedBinding(this.toolbarLayout);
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
      return mDirtyFlags != 0;
    }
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
