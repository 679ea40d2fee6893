package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of course_selling_content_included_single_row.xml that its callers use, as fields (the generated binding CourseSellingContentIncludedSingleRowBinding extends it).
 */
public abstract class VelviRaSingleRowBinding extends ViewDataBinding {
  public final android.widget.ImageView image;
  public final android.widget.TextView text;

  protected VelviRaSingleRowBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.ImageView image,
      android.widget.TextView text) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
    this.text = text;
  }

}
