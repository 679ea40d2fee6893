/*
 * Binds a navigation-drawer item: an icon, a RelativeLayout root, a Switch and two TextViews.
 * Besides the protected constructor used by subclasses, it offers static inflate methods. They
 * inflate the nav_drawer_item_theme layout and return it cast to this type, using the default
 * binding component unless one is given.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public abstract class ThemeDrawerItemBinding extends ViewDataBinding {

  @NonNull public final ImageView iconView;

  @NonNull public final RelativeLayout rootLayout;

  /**
   * A platform android.widget.Switch, not the AppCompat or Material switch.
   */
  @NonNull public final Switch toggleSwitch;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  protected ThemeDrawerItemBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull ImageView iconView,
      @NonNull RelativeLayout rootLayout, @NonNull Switch toggleSwitch,
      @NonNull TextView titleText, @NonNull TextView subtitleText ) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ThemeDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThemeDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root; the cast
    // holds because this layout resolves to a subclass of this type.
    return (ThemeDrawerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nav_drawer_item_theme, root, attachToRoot, bindingComponent);
  }
}
