/*
 * Holds the views of item_test_analysis_graph_parent as public final fields for callers to use
 * directly: five axis labels, two RecyclerViews, a FrameLayout, eight comparison TextViews and two
 * tooltip views. The class is abstract and has no binding logic of its own. A concrete subclass
 * finds the views and passes all eighteen, in declaration order, to the protected constructor,
 * which stores each one unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_test_analysis_graph_parent.xml: the views its callers use, as fields (the generated binding ItemTestAnalysisGraphParentBinding2 extends it).
 */
public abstract class ItemTestAnalysisGraphParentBinding extends ViewDataBinding {
  /**
   * The five axis label TextViews are named after fractions of the axis maximum. Each is whatever
   * view the subclass passed in.
   */
  public final android.widget.TextView axisLabelFourFifths;
  public final android.widget.TextView axisLabelMax;
  public final android.widget.TextView axisLabelOneFifth;
  public final android.widget.TextView axisLabelThreeFifths;
  public final android.widget.TextView axisLabelTwoFifths;
  /**
   * compareGraphRecyclerView and sectionRecyclerView are the only RecyclerViews here;
   * sectionAnalysisLayout is a FrameLayout.
   */
  public final androidx.recyclerview.widget.RecyclerView compareGraphRecyclerView;
  public final android.widget.FrameLayout sectionAnalysisLayout;
  public final androidx.recyclerview.widget.RecyclerView sectionRecyclerView;
  public final android.widget.TextView testAnalysisCompareAccuracy;
  public final android.widget.TextView testAnalysisCompareAttempt;
  public final android.widget.TextView testAnalysisCompareCorrect;
  public final android.widget.TextView testAnalysisCompareIncorrect;
  public final android.widget.TextView testAnalysisComparePartial;
  public final android.widget.TextView testAnalysisCompareScore;
  public final android.widget.TextView testAnalysisCompareTScore;
  public final android.widget.TextView testAnalysisCompareTime;
  /**
   * The two tooltip fields are typed as plain View, so a subclass may pass any view type for them.
   */
  public final android.view.View tscoreInfoPopup;
  public final android.view.View tscoreInfoTooltip;

  /**
   * The constructor takes 21 arguments: the component, the root and a field count, followed by the
   * eighteen views. The views are matched by position, not by name, so two views of the same type
   * swapped by a subclass would compile and be stored in each other's fields.
   */
  protected ItemTestAnalysisGraphParentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView axisLabelFourFifths, android.widget.TextView axisLabelMax, android.widget.TextView axisLabelOneFifth, android.widget.TextView axisLabelThreeFifths, android.widget.TextView axisLabelTwoFifths, androidx.recyclerview.widget.RecyclerView compareGraphRecyclerView, android.widget.FrameLayout sectionAnalysisLayout, androidx.recyclerview.widget.RecyclerView sectionRecyclerView, android.widget.TextView testAnalysisCompareAccuracy, android.widget.TextView testAnalysisCompareAttempt, android.widget.TextView testAnalysisCompareCorrect, android.widget.TextView testAnalysisCompareIncorrect, android.widget.TextView testAnalysisComparePartial, android.widget.TextView testAnalysisCompareScore, android.widget.TextView testAnalysisCompareTScore, android.widget.TextView testAnalysisCompareTime, android.view.View tscoreInfoPopup, android.view.View tscoreInfoTooltip) {
    // bindingComponent, root and localFieldCount go straight to ViewDataBinding. Every field below
    // is then assigned exactly once, as final fields require, with no null checks.
    super(bindingComponent, root, localFieldCount);
    this.axisLabelFourFifths = axisLabelFourFifths;
    this.axisLabelMax = axisLabelMax;
    this.axisLabelOneFifth = axisLabelOneFifth;
    this.axisLabelThreeFifths = axisLabelThreeFifths;
    this.axisLabelTwoFifths = axisLabelTwoFifths;
    this.compareGraphRecyclerView = compareGraphRecyclerView;
    this.sectionAnalysisLayout = sectionAnalysisLayout;
    this.sectionRecyclerView = sectionRecyclerView;
    this.testAnalysisCompareAccuracy = testAnalysisCompareAccuracy;
    this.testAnalysisCompareAttempt = testAnalysisCompareAttempt;
    this.testAnalysisCompareCorrect = testAnalysisCompareCorrect;
    this.testAnalysisCompareIncorrect = testAnalysisCompareIncorrect;
    this.testAnalysisComparePartial = testAnalysisComparePartial;
    this.testAnalysisCompareScore = testAnalysisCompareScore;
    this.testAnalysisCompareTScore = testAnalysisCompareTScore;
    this.testAnalysisCompareTime = testAnalysisCompareTime;
    this.tscoreInfoPopup = tscoreInfoPopup;
    this.tscoreInfoTooltip = tscoreInfoTooltip;
  }
}
