/*
 * Holds one video lesson row of an active course: seven views handed in by the subclass, and three
 * values set through abstract setters (a click listener, a module bundle and a download item).
 * Each getter returns its field as last set, so it is null until its setter runs. The subclass
 * setters store the value and mark it for a rebind.
 */
package app.basecourse.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.course.callbacks.CourseModuleListener;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType;

/**
 * The binding of layout purchased_course_item_video_lesson_active: a video lesson row of an active course.
 */
public abstract class VideoLessonActiveBinding extends ViewDataBinding {
  public final LinearLayout dayContentLayout;

  public final ImageView completionImage;

  public final View dotLineView;

  public final TextView lessonTitle;

  public final TextView lessonDate;

  public final FrameLayout downloadStateView;

  public final View nextActivityIndicator;

  /**
   * These are protected so the subclass setters can store them and its click handler can read them
   * at the moment of the click.
   */
  protected CourseModuleListener clickListener;

  protected SelvoLiaModuleBundle moduleBundle;

  protected VideoLessonItemViewType videoLessonDownloadViewModel;

  /**
   * The subclass passes each view already cast from the mapped layout. _localFieldCount goes
   * straight to ViewDataBinding as the number of observed fields.
   */
  protected VideoLessonActiveBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dayContentLayout, ImageView completionImage, View dotLineView, TextView lessonTitle, TextView lessonDate, FrameLayout downloadStateView, View nextActivityIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayContentLayout = dayContentLayout;
    this.completionImage = completionImage;
    this.dotLineView = dotLineView;
    this.lessonTitle = lessonTitle;
    this.lessonDate = lessonDate;
    this.downloadStateView = downloadStateView;
    this.nextActivityIndicator = nextActivityIndicator;
  }

  public CourseModuleListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(CourseModuleListener clickListener);

  public SelvoLiaModuleBundle getModuleBundle() {
    return moduleBundle;
  }

  public abstract void setModuleBundle(SelvoLiaModuleBundle moduleBundle);

  public VideoLessonItemViewType getVideoLessonDownloadViewModel() {
    return videoLessonDownloadViewModel;
  }

  public abstract void setVideoLessonDownloadViewModel(VideoLessonItemViewType videoLessonDownloadViewModel);
}
