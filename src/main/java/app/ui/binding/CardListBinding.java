/*
 * Holds typed references to the views of a layout made of six card sections plus header, label,
 * value and footer parts, so callers reach each view by field instead of searching the tree. A
 * subclass locates and casts the views and passes them to the single constructor, which stores
 * each one in a final field and hands the binding component, root view and local field count to
 * ViewDataBinding. Nothing here reads or changes the views; all state is fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Abstract because it adds no binding logic; a concrete subclass must supply ViewDataBinding's
 * abstract hooks such as executeBindings and hasPendingBindings.
 */
public abstract class CardListBinding
  extends ViewDataBinding
{
  /**
   * Fields are public and final, so any holder of the binding can read them, but each stays bound
   * to the view given at construction, and a null passed in stays null.
   */
  public final ConstraintLayout bottomLayout;
  /**
   * fifthCard, footerCard, mainCard and sixthActionCard are typed MaterialCardView while the other
   * cards are plain CardView, so only these four expose MaterialCardView methods without a cast.
   */
  public final MaterialCardView fifthCard;
  public final TextView fifthSubtitle;
  public final TextView fifthTitle;
  public final TextView fifthValue;
  public final CardView firstCard;
  public final MaterialCardView footerCard;
  public final ImageView footerIcon;
  public final ImageView footerImage;
  public final TextView footerSubtitle;
  public final TextView footerText;
  public final TextView footerTitle;
  public final CardView fourthCard;
  public final TextView fourthSubtitle;
  public final TextView fourthTitle;
  public final ConstraintLayout fifthLayout;
  public final ConstraintLayout fourthLayout;
  public final ImageView iconView;
  public final TextView labelFour;
  public final TextView labelOne;
  public final TextView labelThree;
  public final TextView labelTwo;
  public final MaterialCardView mainCard;
  public final ConstraintLayout middleLayout;
  public final CardView secondCard;
  /**
   * The sixth section carries the most views, fourteen in all: card, layout, icon, arrow icon,
   * title, subtitle, note, footnote, action card and five value texts.
   */
  public final ImageView sixthArrowIcon;
  public final MaterialCardView sixthActionCard;
  public final CardView sixthCard;
  public final ConstraintLayout sixthLayout;
  public final ImageView sixthIcon;
  public final TextView sixthNote;
  public final TextView sixthSubtitle;
  public final TextView sixthTitle;
  public final TextView sixthFootnote;
  public final TextView subtitleText;
  public final CardView thirdCard;
  public final TextView thirdSubtitle;
  public final TextView thirdTitle;
  public final ConstraintLayout thirdLayout;
  public final TextView titleText;
  public final TextView valueOne;
  public final TextView valueTwo;
  public final TextView sixthValueOne;
  public final TextView sixthValueTwo;
  public final ConstraintLayout topLayout;
  public final TextView sixthValueThree;
  public final TextView sixthValueFour;
  public final TextView sixthValueFive;
  
  /**
   * Parameters run in a different order from the field declarations, and many neighbours share a
   * type, so swapping two TextView or ConstraintLayout arguments still compiles and wires the
   * wrong view; a subclass must follow this parameter order exactly.
   */
  protected CardListBinding(final Object object, final View view, final int n, final ConstraintLayout topLayout, final TextView titleText, final TextView subtitleText, final ConstraintLayout middleLayout, final TextView labelOne, final TextView labelTwo, final TextView labelThree, final TextView labelFour, final MaterialCardView mainCard, final TextView valueOne, final TextView valueTwo, final ImageView iconView, final ConstraintLayout bottomLayout, final CardView firstCard, final CardView secondCard, final TextView footerText, final ImageView footerIcon, final MaterialCardView footerCard, final TextView footerTitle, final TextView footerSubtitle, final ImageView footerImage, final CardView thirdCard, final ConstraintLayout thirdLayout, final TextView thirdTitle, final TextView thirdSubtitle, final CardView fourthCard, final ConstraintLayout fourthLayout, final TextView fourthTitle, final TextView fourthSubtitle, final MaterialCardView fifthCard, final ConstraintLayout fifthLayout, final TextView fifthTitle, final TextView fifthSubtitle, final TextView fifthValue, final TextView sixthValueOne, final TextView sixthValueTwo, final TextView sixthValueThree, final TextView sixthValueFour, final TextView sixthValueFive, final CardView sixthCard, final ConstraintLayout sixthLayout, final ImageView sixthIcon, final TextView sixthTitle, final TextView sixthSubtitle, final MaterialCardView sixthActionCard, final TextView sixthNote, final TextView sixthFootnote, final ImageView sixthArrowIcon) {
    // ViewDataBinding receives the binding component, the root view and n, the number of local
    // observable field ids it tracks for this binding.
    super(object, view, n);
    // Each line copies one argument into the field of the same name; no argument is checked for
    // null.
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.middleLayout = middleLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.mainCard = mainCard;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.iconView = iconView;
    this.bottomLayout = bottomLayout;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.footerText = footerText;
    this.footerIcon = footerIcon;
    this.footerCard = footerCard;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
    this.footerImage = footerImage;
    this.thirdCard = thirdCard;
    this.thirdLayout = thirdLayout;
    this.thirdTitle = thirdTitle;
    this.thirdSubtitle = thirdSubtitle;
    this.fourthCard = fourthCard;
    this.fourthLayout = fourthLayout;
    this.fourthTitle = fourthTitle;
    this.fourthSubtitle = fourthSubtitle;
    this.fifthCard = fifthCard;
    this.fifthLayout = fifthLayout;
    this.fifthTitle = fifthTitle;
    this.fifthSubtitle = fifthSubtitle;
    this.fifthValue = fifthValue;
    // The five sixth values are assigned before the sixth card and its other views, following the
    // parameter list rather than the field list.
    this.sixthValueOne = sixthValueOne;
    this.sixthValueTwo = sixthValueTwo;
    this.sixthValueThree = sixthValueThree;
    this.sixthValueFour = sixthValueFour;
    this.sixthValueFive = sixthValueFive;
    this.sixthCard = sixthCard;
    this.sixthLayout = sixthLayout;
    this.sixthIcon = sixthIcon;
    this.sixthTitle = sixthTitle;
    this.sixthSubtitle = sixthSubtitle;
    this.sixthActionCard = sixthActionCard;
    this.sixthNote = sixthNote;
    this.sixthFootnote = sixthFootnote;
    this.sixthArrowIcon = sixthArrowIcon;
  }
}
