/*
 * Finds the title and subtitle TextViews of the inflated layout and keeps them in public final
 * fields. It then tags the root with this binding and schedules one rebind that only clears the
 * dirty flag.
 */
package q50;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_no_classes.xml (the empty state of a series' upcoming classes,
 * included as layout_no_data): finds its title and subtitle.
 */
public class LayoutNoClassesBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // title goes to slot 1 and subtitle to slot 2, the same indices read in the private
    // constructor.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.subtitle, 2);
  }

  public final android.widget.TextView title;
  public final android.widget.TextView subtitle;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutNoClassesBinding(DataBindingComponent bindingComponent, View root) {
    // A count of 3 covers the root plus the two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutNoClassesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Assigned before invalidateAll, so both fields are set when a rebind runs.
    this.title = (android.widget.TextView) bindings[1];
    this.subtitle = (android.widget.TextView) bindings[2];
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
    // Always false, because neither field is observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The rebind only clears flags, so the title and subtitle text is never written here.
      mDirtyFlags = 0;
    }
  }
}
