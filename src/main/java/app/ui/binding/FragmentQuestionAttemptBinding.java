/*
 * Holds the views of a question-attempt screen as public final fields: timer and marks text,
 * bookmark, review and report icons, a navigator button, the scroll containers, two web views and
 * a jump row. The abstract class stores whatever views a subclass passes in, once, in its only
 * constructor, and keeps no other state.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_test_attempt_generic_question.xml: the views its callers use, with their ids (the generated binding FragmentTestAttemptGenericQuestionBinding extends it).
 */
public abstract class FragmentQuestionAttemptBinding extends ViewDataBinding {
  /**
   * Final like every field here: set once in the constructor and never reassigned.
   */
  public final android.widget.TextView timerText;
  public final android.widget.TextView questionNumberText;
  public final android.widget.TextView posMarksText;
  public final android.widget.TextView negMarksText;
  public final android.widget.ImageView bookmarkIv;
  public final android.widget.ImageView markedForReviewIv;
  public final android.widget.ImageView reportIv;
  public final android.widget.ImageView navigatorButton;
  public final android.widget.LinearLayout questionContent;
  public final android.widget.FrameLayout scrollContainer;
  public final androidx.core.widget.NestedScrollView scrollView;
  public final android.webkit.WebView optionsWebview;
  /**
   * Typed with the app's own web view class, unlike optionsWebview above, which is a plain
   * WebView.
   */
  public final com.dornerio.tbapp.base_question.ObservableWebView optionsQuestionsWebview;
  public final android.widget.LinearLayout jumpLayout;
  public final android.widget.TextView jumpText;
  public final android.widget.ImageView jumpIcon;

  /**
   * The sixteen view parameters follow the field order exactly, so a subclass must pass its mapped
   * views in this order to land in the right fields.
   */
  protected FragmentQuestionAttemptBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView timerText, android.widget.TextView questionNumberText, android.widget.TextView posMarksText, android.widget.TextView negMarksText, android.widget.ImageView bookmarkIv, android.widget.ImageView markedForReviewIv, android.widget.ImageView reportIv, android.widget.ImageView navigatorButton, android.widget.LinearLayout questionContent, android.widget.FrameLayout scrollContainer, androidx.core.widget.NestedScrollView scrollView, android.webkit.WebView optionsWebview, com.dornerio.tbapp.base_question.ObservableWebView optionsQuestionsWebview, android.widget.LinearLayout jumpLayout, android.widget.TextView jumpText, android.widget.ImageView jumpIcon) {
    // localFieldCount sizes the base class's table of observed fields; subclasses here pass 0.
    super(bindingComponent, root, localFieldCount);
    this.timerText = timerText;
    this.questionNumberText = questionNumberText;
    this.posMarksText = posMarksText;
    this.negMarksText = negMarksText;
    this.bookmarkIv = bookmarkIv;
    this.markedForReviewIv = markedForReviewIv;
    this.reportIv = reportIv;
    this.navigatorButton = navigatorButton;
    this.questionContent = questionContent;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.optionsWebview = optionsWebview;
    this.optionsQuestionsWebview = optionsQuestionsWebview;
    this.jumpLayout = jumpLayout;
    this.jumpText = jumpText;
    this.jumpIcon = jumpIcon;
  }

}
