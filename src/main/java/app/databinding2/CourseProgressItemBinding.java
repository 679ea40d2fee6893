/*
 * Base binding for a course progress row: a title, a ProgressBar, a progress text and a status
 * text. The subclass passes the mapped views in, and each is stored once as a final field.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of course_progress_item.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class CourseProgressItemBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;
  /**
   * A ProgressBar clamps setProgress to its 0 to max range, so the caller scales values to that
   * max.
   */
  public final android.widget.ProgressBar progressBar;
  /**
   * Text shown alongside the bar; it is not kept in sync with progressBar here, so callers update
   * both.
   */
  public final android.widget.TextView progressTv;
  public final android.widget.TextView statusTv;

  protected CourseProgressItemBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleTv,
      android.widget.ProgressBar progressBar,
      android.widget.TextView progressTv,
      android.widget.TextView statusTv) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.statusTv = statusTv;
  }
}
