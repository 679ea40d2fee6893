/*
 * Abstract binding base exposing the views of a result layout as 45 final public fields. These are
 * a container, numbered groups of card, icon, title, subtitle or value views, six included
 * DividerHorizontalBinding objects, and a footer group. A concrete subclass casts its mapped slots
 * and passes them in parameter order to the constructor, which only stores them; nothing here
 * observes data or schedules a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import binding.DividerHorizontalBinding;

public abstract class ResultDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  /**
   * The first group is icon, title and value, with firstCard declared after them rather than
   * before.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final ConstraintLayout firstCard;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final TextView valueTwo;

  /**
   * The six dividers are included layouts held as bindings; their views are reached through each
   * binding, not through View fields here.
   */
  @NonNull
  public final DividerHorizontalBinding dividerOne;

  @NonNull
  public final DividerHorizontalBinding dividerTwo;

  @NonNull
  public final DividerHorizontalBinding dividerThree;

  @NonNull
  public final DividerHorizontalBinding dividerFour;

  @NonNull
  public final DividerHorizontalBinding dividerFive;

  @NonNull
  public final DividerHorizontalBinding dividerSix;

  /**
   * The second and third groups expose only a card and a title each.
   */
  @NonNull
  public final ConstraintLayout secondCard;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final ConstraintLayout thirdCard;

  @NonNull
  public final TextView thirdTitle;

  /**
   * The fourth group adds an icon after its title. The fifth and sixth groups add a subtitle, and
   * the seventh also adds a value view.
   */
  @NonNull
  public final ConstraintLayout fourthCard;

  @NonNull
  public final TextView fourthTitle;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ConstraintLayout fifthCard;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final TextView fifthTitle;

  @NonNull
  public final TextView fifthSubtitle;

  @NonNull
  public final ConstraintLayout sixthCard;

  @NonNull
  public final ImageView sixthIcon;

  @NonNull
  public final TextView sixthTitle;

  @NonNull
  public final TextView sixthSubtitle;

  @NonNull
  public final ConstraintLayout seventhCard;

  @NonNull
  public final ImageView seventhIcon;

  @NonNull
  public final TextView seventhTitle;

  @NonNull
  public final TextView seventhSubtitle;

  @NonNull
  public final TextView seventhValue;

  /**
   * From the eighth group on no card container is exposed, only titles, icons and subtitles, and
   * the tenth has just a title.
   */
  @NonNull
  public final TextView eighthTitle;

  @NonNull
  public final ImageView eighthIcon;

  @NonNull
  public final TextView eighthSubtitle;

  @NonNull
  public final TextView ninthTitle;

  @NonNull
  public final TextView ninthSubtitle;

  @NonNull
  public final TextView tenthTitle;

  @NonNull
  public final ConstraintLayout footerCard;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerSubtitle;

  /**
   * Unlike the six dividers above, this one is a plain View rather than a binding of an included
   * layout.
   */
  @NonNull
  public final View footerDivider;

  /**
   * After the three base arguments come 45 parameters, and many share a type: TextView, ImageView,
   * ConstraintLayout or DividerHorizontalBinding. A subclass that passes two same-typed views in
   * swapped positions still compiles but binds the wrong view.
   */
  protected ResultDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView iconOne, TextView titleOne, TextView valueOne,
      ConstraintLayout firstCard, ImageView iconTwo, TextView titleTwo, TextView valueTwo,
      DividerHorizontalBinding dividerOne, DividerHorizontalBinding dividerTwo,
      DividerHorizontalBinding dividerThree, DividerHorizontalBinding dividerFour,
      DividerHorizontalBinding dividerFive, DividerHorizontalBinding dividerSix,
      ConstraintLayout secondCard, TextView secondTitle, ConstraintLayout thirdCard,
      TextView thirdTitle, ConstraintLayout fourthCard, TextView fourthTitle, ImageView fourthIcon,
      ConstraintLayout fifthCard, ImageView fifthIcon, TextView fifthTitle, TextView fifthSubtitle,
      ConstraintLayout sixthCard, ImageView sixthIcon, TextView sixthTitle, TextView sixthSubtitle,
      ConstraintLayout seventhCard, ImageView seventhIcon, TextView seventhTitle,
      TextView seventhSubtitle, TextView seventhValue, TextView eighthTitle, ImageView eighthIcon,
      TextView eighthSubtitle, TextView ninthTitle, TextView ninthSubtitle, TextView tenthTitle,
      ConstraintLayout footerCard, ImageView footerIcon, TextView footerTitle,
      TextView footerSubtitle, View footerDivider) {
    // The base constructor runs before any field is assigned, so code it runs cannot see these
    // views.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconOne = iconOne;
    this.titleOne = titleOne;
    this.valueOne = valueOne;
    this.firstCard = firstCard;
    this.iconTwo = iconTwo;
    this.titleTwo = titleTwo;
    this.valueTwo = valueTwo;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.secondCard = secondCard;
    this.secondTitle = secondTitle;
    this.thirdCard = thirdCard;
    this.thirdTitle = thirdTitle;
    this.fourthCard = fourthCard;
    this.fourthTitle = fourthTitle;
    this.fourthIcon = fourthIcon;
    this.fifthCard = fifthCard;
    this.fifthIcon = fifthIcon;
    this.fifthTitle = fifthTitle;
    this.fifthSubtitle = fifthSubtitle;
    this.sixthCard = sixthCard;
    this.sixthIcon = sixthIcon;
    this.sixthTitle = sixthTitle;
    this.sixthSubtitle = sixthSubtitle;
    this.seventhCard = seventhCard;
    this.seventhIcon = seventhIcon;
    this.seventhTitle = seventhTitle;
    this.seventhSubtitle = seventhSubtitle;
    this.seventhValue = seventhValue;
    this.eighthTitle = eighthTitle;
    this.eighthIcon = eighthIcon;
    this.eighthSubtitle = eighthSubtitle;
    this.ninthTitle = ninthTitle;
    this.ninthSubtitle = ninthSubtitle;
    this.tenthTitle = tenthTitle;
    this.footerCard = footerCard;
    this.footerIcon = footerIcon;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
    this.footerDivider = footerDivider;
  }
}
