/*
 * Gives typed access to the two buttons of an inflated bottom bar. A static id-to-slot map drives
 * mapBindings, and the private constructor casts the filled slots into fields, tags the root with
 * this binding and schedules a first rebind. The dirty-flag methods only track whether that rebind
 * is still pending, because nothing is evaluated into the views.
 */
package doubtbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/doubt_filter_bottom_bar.xml (the apply and clear buttons that
 * global_doubt_filter_fragment includes).
 */
public class DoubtFilterBottomBarBinding extends ViewDataBinding {
  public final android.widget.Button applyButton;
  public final android.widget.Button clearButton;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each slot number indexes the array that mapBindings returns; with 3 slots, the ids land in 1
    // and 2, and this constructor never reads slot 0.
    sViewsWithIds.put(R.id.apply_button, 1);
    sViewsWithIds.put(R.id.clear_button, 2);
  }

  /**
   * The field is set to all ones once super returns, then replaced by 1 when the constructor ends
   * in invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DoubtFilterBottomBarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private DoubtFilterBottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.applyButton = (android.widget.Button) bindings[1];
    this.clearButton = (android.widget.Button) bindings[2];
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
