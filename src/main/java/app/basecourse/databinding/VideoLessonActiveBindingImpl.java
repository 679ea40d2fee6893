/*
 * Binds the active video lesson row. The constructor maps the layout's views by id, wraps this
 * object in a click dispatcher and invalidates everything so that a first rebind runs. Each setter
 * stores its value, sets its own dirty bit and asks for a rebind. executeBindings then only
 * attaches the click listener to dayContentLayout, and only on a full invalidate. The click reads
 * clickListener and moduleBundle when it happens, so later calls to those setters take effect
 * without touching the views.
 */
package app.basecourse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.course.callbacks.CourseModuleListener;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType;

/**
 * The generated binding of layout/purchased_course_item_video_lesson_active.xml: finds its views by id; a click on dayContentLayout goes to the listener.
 */
public class VideoLessonActiveBindingImpl extends VideoLessonActiveBinding implements callback.ClickDispatcher.ClickListener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the bindings array, 1 to 7. mapBindings below gets 8 slots so
    // that index 7 fits.
    sViewsWithIds.put(com.dornerio.tbapp.R.id.day_content_layout, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.completion_image, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.dot_line_view, 3);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.lesson_title, 4);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.lesson_date, 5);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.download_state_view, 6);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.next_activity_indicator, 7);
  }

  private final View.OnClickListener mCallback;

  /**
   * The bits are 0x1 for the listener, 0x2 for the bundle, 0x4 for the download item and 0x8 for a
   * full invalidate. The constructor's invalidateAll replaces the all-ones start value.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public VideoLessonActiveBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private VideoLessonActiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (View) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (FrameLayout) bindings[6], (View) bindings[7]);
    root.setTag(null);
    setRootTag(root);
    mCallback = new callback.ClickDispatcher(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
  public void setClickListener(CourseModuleListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setModuleBundle(SelvoLiaModuleBundle moduleBundle) {
    this.moduleBundle = moduleBundle;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setVideoLessonDownloadViewModel(VideoLessonItemViewType videoLessonDownloadViewModel) {
    this.videoLessonDownloadViewModel = videoLessonDownloadViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // This is read into a local once, so the null check and the call use the same listener. With
    // no listener set, a click does nothing.
    app.course.callbacks.CourseModuleListener clickListener = this.clickListener;
    if (clickListener != null) {
      clickListener.onModuleClicked(moduleBundle);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After construction the flags are 0x8. A setModuleBundle then makes 0xA, and this pass still
    // only attaches the listener. A later setModuleBundle on its own gives 0x2, so nothing here
    // runs.
    if ((dirtyFlags & 0x8L) != 0) {
      this.dayContentLayout.setOnClickListener(mCallback);
    }
  }
}
