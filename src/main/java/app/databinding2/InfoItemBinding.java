/*
 * Abstract binding that exposes a primary text, a secondary text and an icon as final public
 * fields. A subclass supplies all three to the protected constructor along with the root and the
 * local field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryTv;

  @NonNull
  public final TextView secondaryTv;

  @NonNull
  public final ImageView iconIv;

  protected InfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryTv, TextView secondaryTv, ImageView iconIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryTv = primaryTv;
    this.secondaryTv = secondaryTv;
    this.iconIv = iconIv;
  }
}
