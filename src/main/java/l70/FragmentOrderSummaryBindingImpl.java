/*
 * Wraps layout/fragment_order_summary.xml, whose only mapped view is recycler_view at index 1, and
 * hands that view to the parent FragmentOrderSummaryBinding. The constructor maps the tree, passes
 * the view up, tags the root and marks itself dirty. executeBindings only clears the flag, because
 * nothing is bound by expression.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_order_summary.xml: finds the views of the inflated layout and fills
 * the fields of databinding.FragmentOrderSummaryBinding.
 */
public class FragmentOrderSummaryBindingImpl extends databinding.FragmentOrderSummaryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentOrderSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One id at index 1, plus index 0, means an array of 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentOrderSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast fails with ClassCastException if recycler_view in the layout is not a RecyclerView.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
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
