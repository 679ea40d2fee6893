/*
 * Binds a layout of six views (name, description and announcement texts, a
 * NetworkCircularImageView, a time text and a got-it text) to the fields of
 * AnnouncementLayoutBinding, and pushes no data variables. The public constructor has mapBindings
 * fill a seven-slot array from the view tree. The private constructor casts each slot into the
 * superclass and schedules the first rebind. After that, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;

public class AnnouncementBinding extends AnnouncementLayoutBinding {
  private static final IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
   * the ids use slots 1 to 6.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.name_tv, 1);
    viewIdMap.put(R.id.description_tv, 2);
    viewIdMap.put(R.id.announcement_tv, 3);
    viewIdMap.put(R.id.teacher_image_iv, 4);
    viewIdMap.put(R.id.time_tv, 5);
    viewIdMap.put(R.id.got_it_tv, 6);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // pending rebind flags; -1 marks everything dirty
  private long mDirtyFlags = -1L;

  public AnnouncementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 7 is the highest slot, 6, plus one for the root, and it must grow whenever an
    // id gets a higher slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
  }
  private AnnouncementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
