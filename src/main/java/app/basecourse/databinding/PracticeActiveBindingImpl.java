/*
 * Wires a practice row so that a tap on container reports the row's module bundle to the current
 * listener. The views are found once through the id table and passed to the base constructor;
 * mCallback is then built, and invalidateAll schedules the first pass, in which executeBindings
 * attaches mCallback to container. The dirty bits share one long: 0x1 for the listener, 0x2 for
 * the bundle and 0x4 for a full rebind. Only the 0x4 bit changes a view, because onClick reads
 * both fields at tap time.
 */
package app.basecourse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The generated binding of layout/purchased_course_item_practice_module_active.xml: finds its views by id; a click on container goes to the listener.
 */
public class PracticeActiveBindingImpl extends PracticeActiveBinding implements callback.ClickDispatcher.ClickListener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Id-to-slot table; the indices 1 to 5 must match the casts in the private constructor.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.R.id.container, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.icon, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.title, 3);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.date, 4);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.overlay, 5);
  }

  /**
   * Built around this binding and source id 1, and set as container's OnClickListener on the first
   * pass.
   */
  private final View.OnClickListener mCallback;

  /**
   * Bit field guarded by this; the constructor replaces the all-ones start with 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PracticeActiveBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: slot 0 plus the five id slots read by the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PracticeActiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.view.View) bindings[5]);
    root.setTag(null);
    setRootTag(root);
    // Assigned before invalidateAll, so the pass it schedules never sees a null callback.
    mCallback = new callback.ClickDispatcher(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
      // Marks only 0x1. executeBindings leaves container alone for this bit, yet the new listener
      // works at once because onClick reads the field on each tap.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // Reads the field once, so the null check and the call use the same listener even if a setter
    // runs in between. With no listener the tap is dropped; a null bundle is passed on as is.
    app.course.callbacks.CourseModuleListener clickListener = this.clickListener;
    if (clickListener != null) {
      clickListener.onModuleClicked(selvoLiaModuleBundle);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Takes the snapshot and resets the flags together under the lock, so a bit set while the
    // views are updated stays for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, after construction the flags are 0x4, so the first pass sets the click
    // listener. A later setSelvoLiaModuleBundle leaves 0x2, 0x2 & 0x4 is 0, and no view is
    // touched.
    if ((dirtyFlags & 0x4L) != 0) {
      this.container.setOnClickListener(mCallback);
    }
  }
}
