package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of similar_doubts_question_details_fragment.xml: the views its callers use, as fields (the generated binding SimilarDoubtsQuestionDetailsFragmentBindingImpl extends it).
 */
public abstract class SimilarDoubtsQuestionDetailsFragmentBinding extends ViewDataBinding {
  public final android.view.View progressView;
  public final android.widget.FrameLayout questionContainer;
  public final android.widget.TextView questionHeader;
  public final android.view.View webViewQuestion;

  protected SimilarDoubtsQuestionDetailsFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.view.View progressView, android.widget.FrameLayout questionContainer, android.widget.TextView questionHeader, android.view.View webViewQuestion) {
    super(bindingComponent, root, localFieldCount);
    this.progressView = progressView;
    this.questionContainer = questionContainer;
    this.questionHeader = questionHeader;
    this.webViewQuestion = webViewQuestion;
  }
}
