/*
 * Binds a pause dialog layout by finding three views by id and storing them in public final
 * fields: two action views and a message text. mapBindings fills a four-slot array and the private
 * constructor casts slots 1 to 3 into the fields. Rebinding only toggles mDirtyFlags under the
 * object lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_pause_test.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class FragmentPauseTestBinding extends ViewDataBinding {
  /**
   * Slot 1, typed only as View, so callers get click handling but no button-specific methods
   * without a cast.
   */
  public final android.view.View cancelMb;
  public final android.widget.TextView pauseMessage;
  public final android.view.View proceedMb;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel_mb, 1);
    sViewsWithIds.put(R.id.pause_message, 2);
    sViewsWithIds.put(R.id.proceed_mb, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPauseTestBinding(DataBindingComponent bindingComponent, View root) {
    // Passes null directly as the includes table, since the layout has no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentPauseTestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Casts rely on slot numbers 1 to 3 set in sViewsWithIds; reordering those entries would
    // assign the wrong views.
    this.cancelMb = (android.view.View) bindings[1];
    this.pauseMessage = (android.widget.TextView) bindings[2];
    this.proceedMb = (android.view.View) bindings[3];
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
      // True until executeBindings clears the flag set by invalidateAll.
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
