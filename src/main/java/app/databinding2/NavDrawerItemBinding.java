/*
 * Binds a navigation drawer row layout, with an icon, a title and a subtitle inside a
 * RelativeLayout. Its static inflate methods create the binding from
 * R.layout.nav_drawer_item_layout. The short inflate supplies the default binding component and
 * calls the long one, which hands the work to the library's inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public abstract class NavDrawerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected NavDrawerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, RelativeLayout container, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static NavDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: when true the new row is added to root, and when
    // false root only supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id passed here is what ties this binding class to its layout.
    return ViewDataBinding.<NavDrawerItemBinding>inflateInternal(inflater, R.layout.nav_drawer_item_layout, root, attachToRoot, component);
  }
}
