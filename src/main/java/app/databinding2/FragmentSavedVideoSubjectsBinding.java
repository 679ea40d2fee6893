/*
 * Holds the views of the saved-video subjects page as public final fields, found once at
 * construction by mapBindings using the id table below. There are no includes and no observable
 * variables. The dirty flag only records that a first rebind was requested and is cleared when
 * that rebind runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_saved_video_subjects.xml: finds the views of the inflated layout and fills
 * its fields (the landing page's list, empty line, loading and error panels).
 */
public class FragmentSavedVideoSubjectsBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView itemRv;
  public final android.widget.TextView emptyTv;
  public final android.view.View progressBarContainer;
  public final android.view.View errorContainer;
  public final android.widget.TextView message;
  public final android.widget.TextView retry;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // These slot numbers must match the casts in the private constructor. The id
    // empty_state_error_container lands in errorContainer.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_rv, 1);
    sViewsWithIds.put(R.id.empty_tv, 2);
    sViewsWithIds.put(R.id.progress_bar_container, 3);
    sViewsWithIds.put(R.id.empty_state_error_container, 4);
    sViewsWithIds.put(R.id.message, 5);
    sViewsWithIds.put(R.id.retry, 6);
  }

  /**
   * All bits are set until the constructor calls invalidateAll. Any nonzero value means a rebind
   * is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSavedVideoSubjectsBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots, 0 to 6. The six ids fill 1 to 6, and slot 0 is not read into a field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentSavedVideoSubjectsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.itemRv = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    this.emptyTv = (android.widget.TextView) bindings[2];
    this.progressBarContainer = (android.view.View) bindings[3];
    this.errorContainer = (android.view.View) bindings[4];
    this.message = (android.widget.TextView) bindings[5];
    this.retry = (android.widget.TextView) bindings[6];
    // Removes the binding tag from the root after mapping, and setRootTag then attaches this
    // binding to it.
    root.setTag(null);
    setRootTag(root);
    // Runs only after every final field is assigned, so a scheduled rebind never sees an unset
    // view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0 is the only flag used. requestRebind schedules executeBindings, which resets the
      // flag to 0.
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
    // Always false, because the binding observes no fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
