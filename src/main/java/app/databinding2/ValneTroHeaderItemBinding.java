/*
 * Holds a title view, a subtitle view and one variable, a header item. The item is set through an
 * abstract setter that accepts null and is read back through getHeaderItem.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.viewType.ValneTroHeaderItem;

public abstract class ValneTroHeaderItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  protected ValneTroHeaderItem headerItem;

  protected ValneTroHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setHeaderItem(@Nullable ValneTroHeaderItem headerItem);

  @Nullable
  public ValneTroHeaderItem getHeaderItem() {
    // Returns the protected field as it stands, which is null until something assigns it.
    return headerItem;
  }
}
