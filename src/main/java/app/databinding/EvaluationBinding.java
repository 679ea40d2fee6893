/*
 * Holds the evaluation bottom sheet's views as final public fields. The constructor copies each
 * argument into its field once, so callers read the same view objects for the binding's whole
 * life.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_doubt_mod_evaluation_bottom_sheet.xml: the views its callers use, as fields (the generated binding FragmentDoubtModEvaluationBottomSheetBinding extends it).
 */
public abstract class EvaluationBinding extends ViewDataBinding {
  /**
   * The three options are separate CheckBox views, each keeping its own checked state.
   */
  public final android.widget.CheckBox firstOption;
  public final android.widget.TextView otherFeedbackText;
  public final android.widget.CheckBox otherOption;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.CheckBox secondOption;
  public final android.widget.Button submitButton;

  /**
   * The subclass must pass the views in this parameter order. They are stored as given, with no
   * null check here.
   */
  protected EvaluationBinding(Object bindingComponent, View root, int localFieldCount, android.widget.CheckBox firstOption, android.widget.TextView otherFeedbackText, android.widget.CheckBox otherOption, android.widget.ProgressBar progressBar, android.widget.CheckBox secondOption, android.widget.Button submitButton) {
    super(bindingComponent, root, localFieldCount);
    this.firstOption = firstOption;
    this.otherFeedbackText = otherFeedbackText;
    this.otherOption = otherOption;
    this.progressBar = progressBar;
    this.secondOption = secondOption;
    this.submitButton = submitButton;
  }
}
