/*
 * Holds the views of a screen whose content sits in a CoordinatorLayout: a ConstraintLayout, an
 * icon, and title, subtitle and body texts. Each is a final field assigned once in the
 * constructor. There are no binding variables, so nothing here rebinds, and callers write to the
 * views directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  protected CoordinatorScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ConstraintLayout rootLayout, CoordinatorLayout coordinatorLayout,
      TextView titleText, TextView subtitleText, TextView bodyText) {
    // The base class gets the root and the local field count first, and only then are the view
    // fields filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
  }
}
