package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

/**
 * The view binding of layout/quiz_no_network_state.xml, the quiz attempt's included noNetwork state: its message and its
 * retry button.
 */
public final class QuizNoNetworkStateBinding {
  private final View rootView;
  public final TextView noNetworkMsgTv;
  public final MaterialButton retry;

  private QuizNoNetworkStateBinding(View rootView, TextView noNetworkMsgTv, MaterialButton retry) {
    this.rootView = rootView;
    this.noNetworkMsgTv = noNetworkMsgTv;
    this.retry = retry;
  }

  public View getRoot() {
    return rootView;
  }

  public static QuizNoNetworkStateBinding bind(View rootView) {
    return new QuizNoNetworkStateBinding(rootView, rootView.findViewById(R.id.no_network_msg_tv), rootView.findViewById(R.id.retry));
  }
}
