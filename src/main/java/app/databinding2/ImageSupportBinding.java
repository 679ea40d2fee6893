package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_image_support.xml that its callers use, as fields.
 */
public abstract class ImageSupportBinding extends ViewDataBinding {
  public final android.widget.ImageView image;

  protected ImageSupportBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.ImageView image) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
  }
}
