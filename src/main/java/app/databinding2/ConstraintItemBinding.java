/*
 * Binds a small ConstraintLayout item: three TextViews, an ImageView, and a nested object of type
 * ItemBinding. It also carries a protected ContentViewModel slot. A concrete subclass supplies the
 * views, and the protected constructor passes setup to ViewDataBinding before storing them.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import binding.ItemBinding;
import qo.ContentViewModel;

public abstract class ConstraintItemBinding extends ViewDataBinding {

  /**
   * The constructor never assigns viewModel, so it stays null until other code sets it.
   */
  protected ContentViewModel viewModel;

  @NonNull public final TextView titleText;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final TextView subtitleText;

  @NonNull public final ImageView iconView;

  @NonNull public final TextView labelText;

  /**
   * Typed ItemBinding rather than a view class, so the views inside it are reached through this
   * object.
   */
  @NonNull public final ItemBinding itemBinding;

  protected ConstraintItemBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView subtitleText,
      @NonNull ImageView iconView, @NonNull TextView labelText,
      @NonNull ItemBinding itemBinding ) {
    // ViewDataBinding must be initialised before any of these fields are assigned.
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.labelText = labelText;
    this.itemBinding = itemBinding;
  }
}
