/*
 * Holds final references to the views of a card layout: a title, an icon, three texts, and content
 * and footer containers beside a barrier and a divider. Callers use these fields instead of
 * looking views up. No binding variables are declared, and the constructor only stores the views a
 * subclass passes in.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BarrierCardBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  protected BarrierCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, View divider, TextView titleText, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout, ImageView iconImage, TextView textOne, TextView textTwo,
      TextView textThree) {
    // Hands the root and the count of observed local fields to the base class before any view
    // reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.divider = divider;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.iconImage = iconImage;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }
}
