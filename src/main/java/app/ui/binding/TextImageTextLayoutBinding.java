/*
 * Abstract binding base exposing a title TextView, an ImageView and a subtitle TextView as final
 * public fields set by the subclass constructor. Both texts are TextViews, so passing them in
 * swapped order compiles and silently exchanges them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleView;

  protected TextImageTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView imageView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
  }
}
