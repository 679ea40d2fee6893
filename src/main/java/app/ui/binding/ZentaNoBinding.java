package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of WebQuestionBinding's layout as fields, in the order its constructor takes them (the generated
 * binding WebQuestionBinding extends it).
 */
public abstract class ZentaNoBinding extends ViewDataBinding {
  public final android.widget.FrameLayout frameLayout;
  public final com.dornerio.tbapp.base_question.ObservableWebView webViewQuestion;

  protected ZentaNoBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.FrameLayout frameLayout,
      com.dornerio.tbapp.base_question.ObservableWebView webViewQuestion) {
    super(bindingComponent, root, localFieldCount);
    this.frameLayout = frameLayout;
    this.webViewQuestion = webViewQuestion;
  }

}
