/*
 * Holds the six views of a card layout as final public fields: title and subtitle texts, a leading
 * and a trailing icon, a ConstraintLayout and an action text. A subclass passes them to the
 * protected constructor. That constructor hands the root and the local field count to
 * ViewDataBinding and stores each view as given, so callers reach the views directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CourseCardBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView actionTv;

  protected CourseCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv, ImageView leadingIcon, ImageView trailingIcon, TextView subtitleTv,
      ConstraintLayout rootLayout, TextView actionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.subtitleTv = subtitleTv;
    this.rootLayout = rootLayout;
    this.actionTv = actionTv;
  }
}
