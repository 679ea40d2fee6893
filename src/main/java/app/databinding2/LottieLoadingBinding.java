/*
 * Binds a loading layout: a Lottie animation, two ConstraintLayouts, a title, an icon and a
 * subtitle. A subclass supplies the views, and the protected constructor initialises
 * ViewDataBinding and then stores them.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieLoadingBinding extends ViewDataBinding {

  /**
   * This class stores the animation view only; playing and stopping it is left to callers.
   */
  @NonNull public final LottieAnimationView loadingAnimation;

  @NonNull public final ConstraintLayout firstLayout;

  @NonNull public final ConstraintLayout secondLayout;

  @NonNull public final TextView titleText;

  @NonNull public final ImageView iconView;

  @NonNull public final TextView subtitleText;

  /**
   * Every view argument is non-null, so the layout must contain all six views.
   */
  protected LottieLoadingBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull LottieAnimationView loadingAnimation,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull TextView titleText, @NonNull ImageView iconView,
      @NonNull TextView subtitleText ) {
    // The superclass must be initialised before the fields are set.
    super(bindingComponent, root, localFieldCount);
    this.loadingAnimation = loadingAnimation;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
  }
}
