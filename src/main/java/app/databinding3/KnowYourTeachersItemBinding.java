/*
 * Holds the views of a teacher video item as final fields set once by the subclass constructor: a
 * thumbnail, a play button, a title and an instructor name.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of tbselect_know_your_teachers_item.xml: the views its callers use, as fields (the generated binding TbselectKnowYourTeachersItemBinding extends it).
 */
public abstract class KnowYourTeachersItemBinding extends ViewDataBinding {
  public final ImageView videoThumbnailIv;
  public final ImageView playBtn;
  public final TextView videoTitle;
  public final TextView instructorName;

  /**
   * The two ImageViews come first, then the two TextViews; swapping either pair compiles but puts
   * a view in the wrong field.
   */
  protected KnowYourTeachersItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView videoThumbnailIv,
      ImageView playBtn, TextView videoTitle, TextView instructorName) {
    super(bindingComponent, root, localFieldCount);
    this.videoThumbnailIv = videoThumbnailIv;
    this.playBtn = playBtn;
    this.videoTitle = videoTitle;
    this.instructorName = instructorName;
  }
}
