/*
 * Holds the views of one video-and-test row as final public fields, so callers can fill the row
 * without looking views up by id. A subclass passes the views it found to the protected
 * constructor. The constructor hands the binding component, root and local field count to
 * ViewDataBinding before storing each view.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of exam_pass_video_test_item.xml that VideoTestItemBindingImpl finds, as fields (the generated binding extends it).
 */
public abstract class SelvoTroVideoTestItemBinding extends ViewDataBinding {
  public final android.widget.TextView courseCountTv;
  /**
   * Typed only as View, so callers get no widget-specific methods from it without a cast.
   */
  public final android.view.View include11;
  public final android.widget.TextView testCountTv;
  public final android.widget.ImageView testIconIv;
  public final android.widget.TextView testTitleTv;
  public final android.widget.ImageView videoIconIv;
  public final android.widget.TextView videoTitleTv;

  protected SelvoTroVideoTestItemBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView courseCountTv,
      android.view.View include11,
      android.widget.TextView testCountTv,
      android.widget.ImageView testIconIv,
      android.widget.TextView testTitleTv,
      android.widget.ImageView videoIconIv,
      android.widget.TextView videoTitleTv) {
    super(bindingComponent, root, localFieldCount);
    this.courseCountTv = courseCountTv;
    this.include11 = include11;
    this.testCountTv = testCountTv;
    this.testIconIv = testIconIv;
    this.testTitleTv = testTitleTv;
    this.videoIconIv = videoIconIv;
    this.videoTitleTv = videoTitleTv;
  }

}
