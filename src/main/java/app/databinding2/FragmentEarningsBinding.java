/*
 * Exposes the earnings list and its progress bar from the inflated layout as two public final
 * fields. Construction runs mapBindings over three slots (root, list, bar), stores the casts, ties
 * the root to this binding and marks it dirty. The layout binds no variables, so executeBindings
 * then only clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_earnings.xml: finds the views of the inflated layout and fills
 * its fields, the earnings list and its loading bar.
 */
public class FragmentEarningsBinding extends ViewDataBinding {

  /**
   * Comes from slot 1 of the mapped array. The cast fails with ClassCastException at construction
   * if the view under earnings_rv is not a RecyclerView.
   */
  public final androidx.recyclerview.widget.RecyclerView earningsRv;
  public final android.widget.ProgressBar progressBar;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.earnings_rv, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
  }

  /**
   * invalidateAll sets this to 0x1 from the constructor, and executeBindings clears it.
   * hasPendingBindings reports from this value alone.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentEarningsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentEarningsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.earningsRv = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    this.progressBar = (android.widget.ProgressBar) bindings[2];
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
