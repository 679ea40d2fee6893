package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of include_toolbar_back_arrow.xml that ToolbarTitleBinding finds, as fields (the generated binding extends it).
 */
public abstract class ImageTitleBaseBinding extends ViewDataBinding {
  public final android.widget.ImageView imageView;
  public final android.widget.TextView titleTv;

  protected ImageTitleBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.ImageView imageView,
      android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.titleTv = titleTv;
  }

}
