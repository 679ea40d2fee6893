/*
 * Holds every view of a tabbed question screen: a tab recycler and pager, groups of icons and
 * texts inside ConstraintLayouts, the practice, summary and empty-state areas, and three buttons
 * with their labels. Two included layouts appear as nested bindings rather than as plain views. No
 * binding variables are declared, so code drives the screen by writing to these fields. The
 * constructor takes the thirty-one views in field order and stores each one unchanged.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.customviews.CytaNoQuestionsTabsRecyclerView;
import com.dornerio.tbapp.customviews.CustomDurationViewPager;
import databinding.IncludePracticeMiniAnalysisWithNextButtonBinding;
import databinding3.TabsIncludeBinding;

public abstract class CytaNoTabsBinding extends ViewDataBinding {
  public final FrameLayout contentFrame;

  public final CytaNoQuestionsTabsRecyclerView tabsRecycler;

  public final CustomDurationViewPager tabsPager;

  /**
   * A ConstraintLayout Guideline, which is an invisible positioning line that other views are
   * constrained to.
   */
  public final Guideline guideline;

  public final View divider;

  public final LinearLayout tabsContainer;

  /**
   * The binding of an included layout, not a View, so its views are reached through this object's
   * own fields.
   */
  public final TabsIncludeBinding tabsInclude;

  public final LinearLayout footerContainer;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout contentLayout;

  public final ImageView iconOne;

  public final TextView textOne;

  public final ConstraintLayout layoutTwo;

  public final ImageView iconTwo;

  public final TextView textTwo;

  public final TextView textThree;

  public final ConstraintLayout layoutThree;

  public final ImageView iconThree;

  public final TextView textFour;

  public final ConstraintLayout layoutFour;

  public final View bottomDivider;

  /** The question pages with their tabs and the previous/next buttons. */
  public final View practiceLayout;

  /** Shown instead of practiceLayout once the practice is finished: holds draroToLayout. */
  public final View summaryLayout;

  /**
   * Also the binding of an included layout. Its root sits inside summaryLayout, so it can only be
   * seen when that area is shown.
   */
  public final IncludePracticeMiniAnalysisWithNextButtonBinding draroToLayout;

  /** Shown instead of practiceLayout when the practice has no questions. */
  public final View emptyState;

  /**
   * Each of the three buttons below is a plain View paired with a separate TextView for its label.
   * Changing a label therefore means writing to the TextView field, not to the button.
   */
  public final View previousButton;

  public final TextView previousText;

  public final View nextButton;

  public final TextView nextText;

  public final View nextActivityButton;

  public final TextView nextActivityText;

  /**
   * The argument order matches the field order. Several parameters share a type, so a subclass
   * that passed views in another order would store them under the wrong names without any error.
   */
  protected CytaNoTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, CytaNoQuestionsTabsRecyclerView tabsRecycler,
      CustomDurationViewPager tabsPager, Guideline guideline, View divider,
      LinearLayout tabsContainer, TabsIncludeBinding tabsInclude, LinearLayout footerContainer,
      ConstraintLayout headerLayout, ConstraintLayout contentLayout, ImageView iconOne,
      TextView textOne, ConstraintLayout layoutTwo, ImageView iconTwo, TextView textTwo,
      TextView textThree, ConstraintLayout layoutThree, ImageView iconThree, TextView textFour,
      ConstraintLayout layoutFour, View bottomDivider, View practiceLayout, View summaryLayout,
      IncludePracticeMiniAnalysisWithNextButtonBinding draroToLayout, View emptyState,
      View previousButton, TextView previousText, View nextButton, TextView nextText,
      View nextActivityButton, TextView nextActivityText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.tabsRecycler = tabsRecycler;
    this.tabsPager = tabsPager;
    this.guideline = guideline;
    this.divider = divider;
    this.tabsContainer = tabsContainer;
    this.tabsInclude = tabsInclude;
    this.footerContainer = footerContainer;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.iconOne = iconOne;
    this.textOne = textOne;
    this.layoutTwo = layoutTwo;
    this.iconTwo = iconTwo;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.layoutThree = layoutThree;
    this.iconThree = iconThree;
    this.textFour = textFour;
    this.layoutFour = layoutFour;
    this.bottomDivider = bottomDivider;
    this.practiceLayout = practiceLayout;
    this.summaryLayout = summaryLayout;
    this.draroToLayout = draroToLayout;
    this.emptyState = emptyState;
    this.previousButton = previousButton;
    this.previousText = previousText;
    this.nextButton = nextButton;
    this.nextText = nextText;
    this.nextActivityButton = nextActivityButton;
    this.nextActivityText = nextActivityText;
  }
}
