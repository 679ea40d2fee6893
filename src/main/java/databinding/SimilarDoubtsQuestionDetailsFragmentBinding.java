package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of similar_doubts_question_details_fragment.xml: the views its callers use, as fields (the generated binding SimilarDoubtsQuestionDetailsFragmentBindingImpl extends it).
 */
public abstract class SimilarDoubtsQuestionDetailsFragmentBinding extends ViewDataBinding {
  public final android.view.View progressView;
  public final android.widget.FrameLayout questionContainer;
  public final QuestionHeaderViews questionHeader;
  public final WebView webViewQuestion;

  protected SimilarDoubtsQuestionDetailsFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.view.View progressView, android.widget.FrameLayout questionContainer, QuestionHeaderViews questionHeader, WebView webViewQuestion) {
    super(bindingComponent, root, localFieldCount);
    this.progressView = progressView;
    this.questionContainer = questionContainer;
    this.questionHeader = questionHeader;
    this.webViewQuestion = webViewQuestion;
  }

  /** The included question header: the title's initial in a badge, then the title. */
  public static class QuestionHeaderViews {
    public final View root;
    public final TextView initialText;
    public final TextView titleText;

    public QuestionHeaderViews(View root) {
      this.root = root;
      this.initialText = root.findViewById(R.id.initial_text);
      this.titleText = root.findViewById(R.id.title_text);
    }
  }
}
