package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of course_selling_content_included_double_row.xml that its callers use, as fields (the generated binding CourseSellingContentIncludedDoubleRowBinding extends it).
 */
public abstract class VelviRaDoubleRowBinding extends ViewDataBinding {
  public final android.widget.ImageView image;
  public final android.widget.TextView header;
  public final android.widget.TextView description;

  protected VelviRaDoubleRowBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.ImageView image,
      android.widget.TextView header,
      android.widget.TextView description) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
    this.header = header;
    this.description = description;
  }

}
