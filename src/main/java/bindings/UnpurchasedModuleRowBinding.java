package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views the module rows of an unpurchased course's list share: title, date and the icon that
 * marks a seen or a locked module (each row's generated binding extends it).
 */
public abstract class UnpurchasedModuleRowBinding extends ViewDataBinding {
  public final TextView title;
  public final TextView date;
  public final ImageView icon;

  protected UnpurchasedModuleRowBinding(Object bindingComponent, View root, int localFieldCount, TextView title, TextView date, ImageView icon) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    this.date = date;
    this.icon = icon;
  }
}
