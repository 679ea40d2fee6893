/*
 * Maps the inflated doubt class row into the base class fields and tracks which bound values
 * changed. Each setter stores its value, sets one bit in mDirtyFlags (0x1 listener, 0x2 bundle,
 * 0x4 item) and requests a rebind, while invalidateAll sets 0x8 alone. executeBindings takes and
 * clears the flags under the binding's lock without changing any view, so the stored values are
 * reached through the getters.
 */
package app.basecourse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The generated binding of layout/purchased_course_item_doubt_class_active.xml: finds its views by id.
 */
public class DoubtClassActiveBindingImpl extends DoubtClassActiveBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers here must match the casts in the private constructor, from 1 for container up to
   * 10 for reschedule_label.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.R.id.container, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.icon, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.title, 3);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.date, 4);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.overlay, 5);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.status_badge, 6);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.status_text, 7);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.download_state_view, 8);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.rescheduled_text, 9);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.reschedule_label, 10);
  }

  /**
   * Starts all set, then the constructor's invalidateAll replaces it with 0x8, so
   * hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DoubtClassActiveBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 11 slots cover indexes 0 to 10; the private constructor reads 1 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DoubtClassActiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.view.View) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.FrameLayout) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned rather than OR-ed, so any setter bits still pending are replaced.
      mDirtyFlags = 0x8L;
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
  public void setClickListener(app.course.callbacks.CourseModuleListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setSelvoLiaModuleBundle(com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle selvoLiaModuleBundle) {
    this.selvoLiaModuleBundle = selvoLiaModuleBundle;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setDoubtClassItem(com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType doubtClassItem) {
    this.doubtClassItem = doubtClassItem;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable field is registered; the local field count given to the
    // base is 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags here is what makes hasPendingBindings return false afterward.
      mDirtyFlags = 0;
    }
  }
}
