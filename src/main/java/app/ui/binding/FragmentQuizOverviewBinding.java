/*
 * Declares the views of the quiz overview screen as public final fields, so fragment code can
 * reach each widget directly without searching the view tree. The fields are set once, in the
 * protected constructor, which FragmentQuizOverviewBindingImpl calls after it has located every
 * view in the inflated layout. A subclass must pass its arguments in exactly this parameter order.
 * The three state fields are bindings of included layouts, so callers reach the views inside those
 * layouts through them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding of the quiz overview screen (layout fragment_quiz_overview; the generated binding
 * FragmentQuizOverviewBindingImpl extends it): the quiz's name, question count, marks and time, the
 * language picker, the start button with its auto-start countdown, and the loading, no-network and
 * error states.
 */
public abstract class FragmentQuizOverviewBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included shimmer loading layout. The subclass passes the object at
   * index 1 of its include table, cast to ErrorStateBinding.
   */
  public final ErrorStateBinding loadingState;
  public final binding.EmptyStateBinding noNetworkState;
  public final binding.EmptyStateErrorBinding errorState;
  public final View quizHeader;
  public final View liveTag;
  public final TextView quizNameTv;
  public final View quizInfoDivider;
  public final TextView questionCountLabel;
  public final TextView questionCountTv;
  public final TextView marksLabel;
  public final TextView marksTv;
  public final TextView timeLabel;
  public final TextView timeTv;
  public final View quizInfoFooter;
  public final View selectLanguageCv;
  public final TextView selectedLanguageTv;
  public final MaterialButton startQuizMb;
  public final ProgressBar autoStartProgress;
  public final TextView autoStartTv;
  public final TextView cancelAutoStart;

  /**
   * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it. The subclass passes 0, and its onFieldChange never reports a change.
   */
  protected FragmentQuizOverviewBinding(Object bindingComponent, View root, int localFieldCount,
      ErrorStateBinding loadingState, binding.EmptyStateBinding noNetworkState,
      binding.EmptyStateErrorBinding errorState, View quizHeader, View liveTag, TextView quizNameTv,
      View quizInfoDivider, TextView questionCountLabel, TextView questionCountTv,
      TextView marksLabel, TextView marksTv, TextView timeLabel, TextView timeTv,
      View quizInfoFooter, View selectLanguageCv, TextView selectedLanguageTv,
      MaterialButton startQuizMb, ProgressBar autoStartProgress, TextView autoStartTv,
      TextView cancelAutoStart) {
    super(bindingComponent, root, localFieldCount);
    this.loadingState = loadingState;
    this.noNetworkState = noNetworkState;
    this.errorState = errorState;
    this.quizHeader = quizHeader;
    this.liveTag = liveTag;
    this.quizNameTv = quizNameTv;
    this.quizInfoDivider = quizInfoDivider;
    this.questionCountLabel = questionCountLabel;
    this.questionCountTv = questionCountTv;
    this.marksLabel = marksLabel;
    this.marksTv = marksTv;
    this.timeLabel = timeLabel;
    this.timeTv = timeTv;
    this.quizInfoFooter = quizInfoFooter;
    this.selectLanguageCv = selectLanguageCv;
    this.selectedLanguageTv = selectedLanguageTv;
    this.startQuizMb = startQuizMb;
    this.autoStartProgress = autoStartProgress;
    this.autoStartTv = autoStartTv;
    this.cancelAutoStart = cancelAutoStart;
  }
}
