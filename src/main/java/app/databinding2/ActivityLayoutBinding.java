/*
 * Exposes sixty-eight views of one screen layout as final, non-null fields. They include a
 * toolbar, eleven RelativeLayout rows, eleven plain divider Views, thirteen numbered labels,
 * twelve numbered ImageView icons, two progress bars and a material card. A concrete subclass
 * locates every view in the inflated hierarchy and passes them all to the protected constructor.
 * The constructor hands the binding component, root and observable-field count to ViewDataBinding
 * and then stores each reference. The fields stay fixed for the life of the binding, and nothing
 * in this class changes any view's content or visibility.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ActivityLayoutBinding extends ViewDataBinding {

  /**
   * headerDivider is typed as a plain View, as are the other dividers, so only View methods such
   * as setVisibility are available on them without a cast.
   */
  @NonNull public final View headerDivider;

  @NonNull public final TextView headerText;

  /**
   * One of four LinearLayouts here, the others being contentLayout, bottomContent and
   * footerLayout.
   */
  @NonNull public final LinearLayout headerLayout;

  /**
   * firstRow to tenthRow are declared as one block, but a further RelativeLayout, eleventhRow,
   * appears much later beside contentLayout. Code that treats all rows alike has to include that
   * eleventh one separately.
   */
  @NonNull public final RelativeLayout firstRow;

  @NonNull public final RelativeLayout secondRow;

  @NonNull public final RelativeLayout thirdRow;

  @NonNull public final RelativeLayout fourthRow;

  @NonNull public final RelativeLayout fifthRow;

  @NonNull public final RelativeLayout sixthRow;

  @NonNull public final RelativeLayout seventhRow;

  @NonNull public final RelativeLayout eighthRow;

  @NonNull public final RelativeLayout ninthRow;

  @NonNull public final RelativeLayout tenthRow;

  /**
   * Icon numbering follows declaration order across the whole class, not position in a row.
   * firstIcon to twelfthIcon are interleaved with texts, dividers and images rather than grouped.
   */
  @NonNull public final ImageView firstIcon;

  @NonNull public final ImageView secondIcon;

  @NonNull public final ImageView thirdIcon;

  /**
   * The only FrameLayout in the binding.
   */
  @NonNull public final FrameLayout frameContainer;

  /**
   * firstText to fourthText are TextViews numbered apart from the label series, and they are
   * scattered through the field list.
   */
  @NonNull public final TextView firstText;

  @NonNull public final TextView secondText;

  @NonNull public final ImageView fourthIcon;

  /**
   * Ten dividers are declared together here; eleventhDivider follows later, next to contentLayout.
   */
  @NonNull public final View firstDivider;

  @NonNull public final View secondDivider;

  @NonNull public final View thirdDivider;

  @NonNull public final View fourthDivider;

  @NonNull public final View fifthDivider;

  @NonNull public final View sixthDivider;

  @NonNull public final View seventhDivider;

  @NonNull public final View eighthDivider;

  @NonNull public final View ninthDivider;

  @NonNull public final View tenthDivider;

  @NonNull public final ImageView fifthIcon;

  /**
   * Thirteen TextView labels form one contiguous block. headerText, the four numbered texts,
   * footerText and footerLabel are further TextViews outside this block.
   */
  @NonNull public final TextView firstLabel;

  @NonNull public final TextView secondLabel;

  @NonNull public final TextView thirdLabel;

  @NonNull public final TextView fourthLabel;

  @NonNull public final TextView fifthLabel;

  @NonNull public final TextView sixthLabel;

  @NonNull public final TextView seventhLabel;

  @NonNull public final TextView eighthLabel;

  @NonNull public final TextView ninthLabel;

  @NonNull public final TextView tenthLabel;

  @NonNull public final TextView eleventhLabel;

  @NonNull public final TextView twelfthLabel;

  @NonNull public final TextView thirteenthLabel;

  @NonNull public final ImageView sixthIcon;

  /**
   * firstProgressBar and secondProgressBar are the only ProgressBars, and each sits beside an
   * AppCompatImageView in the declaration order.
   */
  @NonNull public final ProgressBar firstProgressBar;

  /**
   * firstImage and secondImage are AppCompatImageViews, a subclass of ImageView, so every
   * ImageView call works on them too.
   */
  @NonNull public final AppCompatImageView firstImage;

  @NonNull public final ProgressBar secondProgressBar;

  @NonNull public final TextView thirdText;

  @NonNull public final ImageView seventhIcon;

  @NonNull public final ImageView eighthIcon;

  @NonNull public final RelativeLayout eleventhRow;

  /**
   * contentLayout is declared after eleventhRow and before eleventhDivider.
   */
  @NonNull public final LinearLayout contentLayout;

  @NonNull public final View eleventhDivider;

  @NonNull public final ImageView ninthIcon;

  @NonNull public final ImageView tenthIcon;

  @NonNull public final ImageView eleventhIcon;

  @NonNull public final AppCompatImageView secondImage;

  @NonNull public final TextView fourthText;

  @NonNull public final ImageView twelfthIcon;

  /**
   * bottomContent is a LinearLayout; bottomBar below is a ConstraintLayout, so the two need
   * different layout-parameter types for any added children.
   */
  @NonNull public final LinearLayout bottomContent;

  /**
   * One of two ConstraintLayout fields, the other being bottomBar.
   */
  @NonNull public final ConstraintLayout constraintLayout;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so it can be passed
   * straight to an AppCompatActivity's setSupportActionBar.
   */
  @NonNull public final Toolbar toolbar;

  @NonNull public final ConstraintLayout bottomBar;

  /**
   * The only MaterialCardView in this binding.
   */
  @NonNull public final MaterialCardView cardView;

  @NonNull public final TextView footerText;

  @NonNull public final LinearLayout footerLayout;

  @NonNull public final TextView footerLabel;

  /**
   * Parameter order matches field order exactly. Many arguments share a type, such as the eleven
   * rows, dividers and thirteen labels, so a reordering mistake compiles silently and binds the
   * wrong view. Every argument is non-null, so the layout must contain all sixty-eight views.
   */
  protected ActivityLayoutBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull View headerDivider,
      @NonNull TextView headerText, @NonNull LinearLayout headerLayout,
      @NonNull RelativeLayout firstRow, @NonNull RelativeLayout secondRow,
      @NonNull RelativeLayout thirdRow, @NonNull RelativeLayout fourthRow,
      @NonNull RelativeLayout fifthRow, @NonNull RelativeLayout sixthRow,
      @NonNull RelativeLayout seventhRow, @NonNull RelativeLayout eighthRow,
      @NonNull RelativeLayout ninthRow, @NonNull RelativeLayout tenthRow,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull FrameLayout frameContainer, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ImageView fourthIcon, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull View thirdDivider, @NonNull View fourthDivider,
      @NonNull View fifthDivider, @NonNull View sixthDivider, @NonNull View seventhDivider,
      @NonNull View eighthDivider, @NonNull View ninthDivider, @NonNull View tenthDivider,
      @NonNull ImageView fifthIcon, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull TextView fourthLabel, @NonNull TextView fifthLabel,
      @NonNull TextView sixthLabel, @NonNull TextView seventhLabel, @NonNull TextView eighthLabel,
      @NonNull TextView ninthLabel, @NonNull TextView tenthLabel, @NonNull TextView eleventhLabel,
      @NonNull TextView twelfthLabel, @NonNull TextView thirteenthLabel,
      @NonNull ImageView sixthIcon, @NonNull ProgressBar firstProgressBar,
      @NonNull AppCompatImageView firstImage, @NonNull ProgressBar secondProgressBar,
      @NonNull TextView thirdText, @NonNull ImageView seventhIcon, @NonNull ImageView eighthIcon,
      @NonNull RelativeLayout eleventhRow, @NonNull LinearLayout contentLayout,
      @NonNull View eleventhDivider, @NonNull ImageView ninthIcon, @NonNull ImageView tenthIcon,
      @NonNull ImageView eleventhIcon, @NonNull AppCompatImageView secondImage,
      @NonNull TextView fourthText, @NonNull ImageView twelfthIcon,
      @NonNull LinearLayout bottomContent, @NonNull ConstraintLayout constraintLayout,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout bottomBar,
      @NonNull MaterialCardView cardView, @NonNull TextView footerText,
      @NonNull LinearLayout footerLayout, @NonNull TextView footerLabel) {
    // The superclass is initialised before any field; Java requires the super call first, and
    // ViewDataBinding records the root and component there.
    super(bindingComponent, root, localFieldCount);
    this.headerDivider = headerDivider;
    this.headerText = headerText;
    this.headerLayout = headerLayout;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.eighthRow = eighthRow;
    this.ninthRow = ninthRow;
    this.tenthRow = tenthRow;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.frameContainer = frameContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.fourthIcon = fourthIcon;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.fifthDivider = fifthDivider;
    this.sixthDivider = sixthDivider;
    this.seventhDivider = seventhDivider;
    this.eighthDivider = eighthDivider;
    this.ninthDivider = ninthDivider;
    this.tenthDivider = tenthDivider;
    this.fifthIcon = fifthIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.twelfthLabel = twelfthLabel;
    this.thirteenthLabel = thirteenthLabel;
    this.sixthIcon = sixthIcon;
    this.firstProgressBar = firstProgressBar;
    this.firstImage = firstImage;
    this.secondProgressBar = secondProgressBar;
    this.thirdText = thirdText;
    this.seventhIcon = seventhIcon;
    this.eighthIcon = eighthIcon;
    this.eleventhRow = eleventhRow;
    this.contentLayout = contentLayout;
    this.eleventhDivider = eleventhDivider;
    this.ninthIcon = ninthIcon;
    this.tenthIcon = tenthIcon;
    this.eleventhIcon = eleventhIcon;
    this.secondImage = secondImage;
    this.fourthText = fourthText;
    this.twelfthIcon = twelfthIcon;
    this.bottomContent = bottomContent;
    this.constraintLayout = constraintLayout;
    this.toolbar = toolbar;
    this.bottomBar = bottomBar;
    this.cardView = cardView;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    // footerLabel is the last assignment. After it, every final field holds its view for the rest
    // of the binding's life.
    this.footerLabel = footerLabel;
  }
}
