/*
 * Binds the schedule post-note row. The single TextView with id post_note_tv is found through
 * mapBindings and passed to SelvoLiaSchedulePostNoteBinding. The binding holds no data: its only
 * state is the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.SelvoLiaSchedulePostNoteBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/purchased_course_schedule_postnote_item.xml: finds the views of the inflated layout and fills
 * the fields of SelvoLiaSchedulePostNoteBinding.
 */
public class PurchasedCourseSchedulePostnoteItemBindingImpl extends SelvoLiaSchedulePostNoteBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.post_note_tv, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PurchasedCourseSchedulePostnoteItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has two slots. Slot 1 holds the post-note text view, and slot 0 is not read by the
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PurchasedCourseSchedulePostnoteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    root.setTag(null);
    setRootTag(root);
    // This requests the first rebind. Until that rebind runs, hasPendingBindings returns true.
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
    // The flag is cleared under the same lock as invalidateAll, so afterwards hasPendingBindings
    // reports false unless invalidateAll ran in the meantime.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
