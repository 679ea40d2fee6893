package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of asm_test_single_page_comp_question.xml: the views its callers use, as fields (the generated binding AsmTestDalvaBexQuestionBinding extends it).
 */
public abstract class SinglePageQuestionBinding extends ViewDataBinding {
  public final android.webkit.WebView questionWebView;

  protected SinglePageQuestionBinding(Object bindingComponent, View root, int localFieldCount, android.webkit.WebView questionWebView) {
    super(bindingComponent, root, localFieldCount);
    this.questionWebView = questionWebView;
  }
}
