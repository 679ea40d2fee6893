/*
 * Holds a status row's views: icons on both sides, status and action texts, and the binding of an
 * included divider layout. The constructor stores each one after the base class takes the root,
 * and no binding variables exist.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import binding.DividerHorizontalBinding;

public abstract class ItemStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final TextView statusText;

  /**
   * The nested binding of the included divider layout, rather than a View.
   */
  public final DividerHorizontalBinding itemInclude;

  @NonNull
  public final TextView actionText;

  protected ItemStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, TextView statusText,
      DividerHorizontalBinding itemInclude, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.statusText = statusText;
    this.itemInclude = itemInclude;
    this.actionText = actionText;
  }
}
