/*
 * Binds a layout built from two groups of androidx CardViews, with two MaterialCardViews and two
 * ConstraintLayouts between them. The first group is firstCard to thirdCard, followed by the
 * headerLayout RelativeLayout and labels one to four. The second group, fourthCard to sixthCard,
 * follows the same pattern with footerLayout and labels five to eight. A concrete subclass
 * supplies the twenty views, and the protected constructor passes the binding setup to
 * ViewDataBinding before storing each reference in a final field.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardLayoutBinding extends ViewDataBinding {

  /**
   * Three plain CardViews open the first group; fourthCard to sixthCard repeat the type in the
   * second group.
   */
  @NonNull public final CardView firstCard;

  @NonNull public final CardView secondCard;

  @NonNull public final CardView thirdCard;

  /**
   * headerLayout and footerLayout are RelativeLayouts, each declared just before its group of four
   * labels.
   */
  @NonNull public final RelativeLayout headerLayout;

  @NonNull public final TextView firstLabel;

  @NonNull public final TextView secondLabel;

  @NonNull public final TextView thirdLabel;

  @NonNull public final TextView fourthLabel;

  /**
   * MaterialCardView extends the androidx CardView, so calls such as setCardElevation work on both
   * material cards as well as the six plain ones.
   */
  @NonNull public final MaterialCardView firstMaterialCard;

  @NonNull public final MaterialCardView secondMaterialCard;

  @NonNull public final ConstraintLayout firstLayout;

  @NonNull public final ConstraintLayout secondLayout;

  @NonNull public final CardView fourthCard;

  @NonNull public final CardView fifthCard;

  @NonNull public final CardView sixthCard;

  @NonNull public final RelativeLayout footerLayout;

  @NonNull public final TextView fifthLabel;

  @NonNull public final TextView sixthLabel;

  @NonNull public final TextView seventhLabel;

  @NonNull public final TextView eighthLabel;

  /**
   * The labels are told apart only by argument position. Swapping two TextViews or two CardViews
   * still compiles but binds the wrong view.
   */
  protected CardLayoutBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull CardView firstCard,
      @NonNull CardView secondCard, @NonNull CardView thirdCard,
      @NonNull RelativeLayout headerLayout, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull MaterialCardView firstMaterialCard, @NonNull MaterialCardView secondMaterialCard,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull CardView fourthCard, @NonNull CardView fifthCard, @NonNull CardView sixthCard,
      @NonNull RelativeLayout footerLayout, @NonNull TextView fifthLabel,
      @NonNull TextView sixthLabel, @NonNull TextView seventhLabel,
      @NonNull TextView eighthLabel  ) {
    // ViewDataBinding records the root and component here, before any field is set.
    super(bindingComponent, root, localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.headerLayout = headerLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.firstMaterialCard = firstMaterialCard;
    this.secondMaterialCard = secondMaterialCard;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.fourthCard = fourthCard;
    this.fifthCard = fifthCard;
    this.sixthCard = sixthCard;
    this.footerLayout = footerLayout;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
  }
}
