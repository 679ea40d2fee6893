package app.doubt.databinding;

import android.view.View;
import android.widget.TextView;
import com.dornerio.tbapp.R;

/**
 * The view binding of layout/doubt_answer_actions.xml (the row an answer card includes): the solved
 * tag (B), comments (C), the options icon (D), reply (E) and upvote (F).
 */
public final class DoubtAnswerActionsBinding {
  private final View rootView;
  public final View B;
  public final TextView C;
  public final View D;
  public final TextView E;
  public final TextView F;

  private DoubtAnswerActionsBinding(View rootView, View B, TextView C, View D, TextView E, TextView F) {
    this.rootView = rootView;
    this.B = B;
    this.C = C;
    this.D = D;
    this.E = E;
    this.F = F;
  }

  public View getRoot() {
    return rootView;
  }

  public static DoubtAnswerActionsBinding bind(View rootView) {
    return new DoubtAnswerActionsBinding(rootView,
        rootView.findViewById(R.id.answer_solved_tv),
        (TextView) rootView.findViewById(R.id.answer_comments_tv),
        rootView.findViewById(R.id.answer_options_iv),
        (TextView) rootView.findViewById(R.id.answer_reply_tv),
        (TextView) rootView.findViewById(R.id.answer_upvote_tv));
  }
}
