/*
 * Binds a lesson row so that a click on layoutParentLesson reports the row's SelvoLiaModuleBundle
 * to a CourseModuleListener. The constructor casts the eleven mapped views into the base fields,
 * wraps this binding in a ClickDispatcher and calls invalidateAll, leaving only bit 0x4 set; the
 * first executeBindings then attaches the dispatcher. setClickListener and setSelvoLiaModuleBundle
 * mark 0x1 and 0x2 and request a rebind, yet the new values take effect through onClick, which
 * reads them at click time. The flags are read and written under the binding's own lock.
 */
package app.basecourse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.course.callbacks.CourseModuleListener;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

/**
 * The generated binding of layout/purchased_course_lessons_item.xml: finds its views by id; a click on layoutParentLesson goes to the listener.
 */
public class LessonItemBindingImpl extends LessonItemBinding implements callback.ClickDispatcher.ClickListener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers must match the casts in the private constructor, from layout_parent_lesson at 1
   * through layout_module_parent at 11.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.R.id.layout_parent_lesson, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.img_lesson, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.check_box, 3);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.txt_lesson_title, 4);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.txt_date, 5);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.live_tag, 6);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.unlock_tag, 7);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.today_tag, 8);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.txt_rescheduled_info, 9);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.txt_lesson_cancelled, 10);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.layout_module_parent, 11);
  }

  private final View.OnClickListener mCallback;

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LessonItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 12 slots cover indexes 0 to 11; the private constructor reads 1 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private LessonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (LinearLayout) bindings[11]);
    root.setTag(null);
    setRootTag(root);
    // Created before invalidateAll, so mCallback is set by the time executeBindings attaches it.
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
  public void setClickListener(CourseModuleListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setSelvoLiaModuleBundle(SelvoLiaModuleBundle selvoLiaModuleBundle) {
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
    // A local copy keeps the null check and the call on the same listener; when a listener is set,
    // a null bundle is still passed on unchanged.
    app.course.callbacks.CourseModuleListener clickListener = this.clickListener;
    if (clickListener != null) {
      clickListener.onModuleClicked(selvoLiaModuleBundle);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x4 comes only from invalidateAll, so setter calls alone never reattach mCallback.
    if ((dirtyFlags & 0x4L) != 0) {
      this.layoutParentLesson.setOnClickListener(mCallback);
    }
  }
}
