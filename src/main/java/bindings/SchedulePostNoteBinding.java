/*
 * Holds the one post-note TextView of its layout: mapBindings fills a two-slot array, and the
 * private constructor casts slot 1 into postNoteTv before tagging root with this binding. No
 * variables are declared, so executeBindings only clears the dirty flag that invalidateAll set.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/unpurchased_course_schedule_postnote_item.xml: finds the views of the inflated layout and fills
 * its field.
 */
public class SchedulePostNoteBinding extends ViewDataBinding {
  public final TextView postNoteTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.post_note_tv, 1);
  }

  /**
   * Example: the flag has all bits set at creation, is 1 after the constructor's invalidateAll and
   * is 0 after executeBindings; hasPendingBindings is true in the first two states.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SchedulePostNoteBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SchedulePostNoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.postNoteTv = (TextView) bindings[1];
    // Clears the tag the inflated layout left on root, then setRootTag stores this binding there
    // so it can be found from the view.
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
