/*
 * Holds eleven views of a toolbar layout as public final fields for its callers, set once by a
 * subclass through the protected constructor. It adds no binding logic of its own, and the local
 * field count goes straight to ViewDataBinding.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout toolbar_test_quiz.xml as its including bindings hold it (the generated
 * binding ToolbarTestQuizBinding extends it).
 */
public abstract class ShimmerBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;
  public final android.widget.ImageView toolbarInfoIv;
  public final android.widget.ImageView pauseIv;
  public final androidx.cardview.widget.CardView taqCountCvToolbar;
  public final android.widget.TextView taqCountTvToolbar;
  public final android.widget.LinearLayout timerLayout;
  public final android.widget.TextView timerTv;
  public final android.widget.ProgressBar progressPb;
  public final android.widget.ImageView changeLangIcon;
  public final android.widget.ImageView calculatorIcon;
  public final android.widget.ImageView sideNavigationIv;

  /**
   * Arguments are matched to fields by position, and several share a type (five ImageViews, three
   * TextViews). A subclass that swaps two of them still compiles and silently assigns the wrong
   * view.
   */
  protected ShimmerBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleTv, android.widget.ImageView toolbarInfoIv, android.widget.ImageView pauseIv, androidx.cardview.widget.CardView taqCountCvToolbar, android.widget.TextView taqCountTvToolbar, android.widget.LinearLayout timerLayout, android.widget.TextView timerTv, android.widget.ProgressBar progressPb, android.widget.ImageView changeLangIcon, android.widget.ImageView calculatorIcon, android.widget.ImageView sideNavigationIv) {
    // The count passed through sizes the set of observable fields a subclass can watch.
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
    this.toolbarInfoIv = toolbarInfoIv;
    this.pauseIv = pauseIv;
    this.taqCountCvToolbar = taqCountCvToolbar;
    this.taqCountTvToolbar = taqCountTvToolbar;
    this.timerLayout = timerLayout;
    this.timerTv = timerTv;
    this.progressPb = progressPb;
    this.changeLangIcon = changeLangIcon;
    this.calculatorIcon = calculatorIcon;
    this.sideNavigationIv = sideNavigationIv;
  }

}
