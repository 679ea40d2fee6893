package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

/**
 * The view binding of layout/quiz_error_state.xml, the quiz attempt's included error state: its message and its
 * retry button.
 */
public final class QuizErrorStateBinding {
  private final View rootView;
  public final TextView errorMsgTv;
  public final MaterialButton retry;

  private QuizErrorStateBinding(View rootView, TextView errorMsgTv, MaterialButton retry) {
    this.rootView = rootView;
    this.errorMsgTv = errorMsgTv;
    this.retry = retry;
  }

  public View getRoot() {
    return rootView;
  }

  public static QuizErrorStateBinding bind(View rootView) {
    return new QuizErrorStateBinding(rootView, rootView.findViewById(R.id.error_msg_tv), rootView.findViewById(R.id.retry));
  }
}
