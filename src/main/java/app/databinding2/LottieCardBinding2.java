/*
 * Binds a layout of three MaterialCardViews with a Lottie animation, an ImageView, a ProgressBar
 * and a footer ConstraintLayout holding three TextViews. A concrete subclass locates the sixteen
 * views and passes them to the protected constructor. The constructor gives the binding setup to
 * ViewDataBinding and stores each view in a final, non-null field. This class starts no animation
 * and shows no progress itself.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public abstract class LottieCardBinding2 extends ViewDataBinding {

  @NonNull public final MaterialCardView firstCard;

  @NonNull public final TextView firstLabel;

  /**
   * LottieAnimationView is an ImageView subclass from the Lottie library, and playback is driven
   * through this reference by callers.
   */
  @NonNull public final LottieAnimationView animationView;

  @NonNull public final TextView secondLabel;

  @NonNull public final TextView thirdLabel;

  @NonNull public final TextView fourthLabel;

  /**
   * secondCard is followed by contentLayout, a ConstraintLayout, and then thirdCard.
   */
  @NonNull public final MaterialCardView secondCard;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final MaterialCardView thirdCard;

  @NonNull public final ImageView iconView;

  @NonNull public final TextView headerText;

  /**
   * The only ProgressBar in the binding.
   */
  @NonNull public final ProgressBar progressBar;

  /**
   * footerLayout is declared just before the three footer TextViews.
   */
  @NonNull public final ConstraintLayout footerLayout;

  @NonNull public final TextView footerAction;

  @NonNull public final TextView footerTitle;

  @NonNull public final TextView footerSubtitle;

  /**
   * All parameters are non-null, so the layout must contain every view. The four numbered labels
   * and the footer texts are told apart only by position.
   */
  protected LottieCardBinding2(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull MaterialCardView firstCard,
      @NonNull TextView firstLabel, @NonNull LottieAnimationView animationView,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull MaterialCardView secondCard, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialCardView thirdCard, @NonNull ImageView iconView,
      @NonNull TextView headerText, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView footerAction,
      @NonNull TextView footerTitle, @NonNull TextView footerSubtitle ) {
    // ViewDataBinding records the root and component before any field is assigned.
    super(bindingComponent, root, localFieldCount);
    this.firstCard = firstCard;
    this.firstLabel = firstLabel;
    this.animationView = animationView;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.secondCard = secondCard;
    this.contentLayout = contentLayout;
    this.thirdCard = thirdCard;
    this.iconView = iconView;
    this.headerText = headerText;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
    this.footerAction = footerAction;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
  }
}
