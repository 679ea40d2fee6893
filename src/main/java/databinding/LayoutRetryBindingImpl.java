/*
 * Binds the retry layout. mapBindings fills a three-slot array, and the constructor keeps the
 * resp_cont LinearLayout and the layout_retry TextView as public fields. It then tags the root
 * with this binding and requests a rebind through invalidateAll, whose execution only resets the
 * dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_retry.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class LayoutRetryBindingImpl extends ViewDataBinding {

  public final android.widget.LinearLayout respCont;
  public final android.widget.TextView layoutRetry;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // resp_cont takes slot 1 and layout_retry takes slot 2, matching the casts to LinearLayout and
    // TextView in the private constructor.
    sViewsWithIds.put(R.id.resp_cont, 1);
    sViewsWithIds.put(R.id.layout_retry, 2);

  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutRetryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutRetryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.respCont = (android.widget.LinearLayout) bindings[1];
    this.layoutRetry = (android.widget.TextView) bindings[2];
    // Clears the root's plain tag; setRootTag then attaches this binding to the root so that it
    // can be looked up from the view.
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
