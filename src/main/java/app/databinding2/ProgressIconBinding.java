/*
 * Exposes a row's views as final fields assigned once by the constructor: icons on the left and
 * right, a ProgressBar, and a title and subtitle. No binding variables are declared, so progress
 * and text are set by calling the views directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressIconBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected ProgressIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, ProgressBar progressBar,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
