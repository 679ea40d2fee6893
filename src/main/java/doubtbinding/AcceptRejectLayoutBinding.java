package doubtbinding;

import android.view.View;
import android.widget.Button;
import com.dornerio.tbapp.R;

/**
 * The view binding of layout/layout_accept_reject.xml (a plain layout the image preview includes):
 * the row that approves or rejects a moderator's answer.
 */
public final class AcceptRejectLayoutBinding {
  private final View rootView;
  public final View acceptRejectLayout;
  public final Button btnApprove;
  public final Button btnReject;

  private AcceptRejectLayoutBinding(View rootView, View acceptRejectLayout, Button btnApprove, Button btnReject) {
    this.rootView = rootView;
    this.acceptRejectLayout = acceptRejectLayout;
    this.btnApprove = btnApprove;
    this.btnReject = btnReject;
  }

  public View getRoot() {
    return rootView;
  }

  public static AcceptRejectLayoutBinding bind(View rootView) {
    return new AcceptRejectLayoutBinding(rootView,
        rootView.findViewById(R.id.accept_reject_layout),
        (Button) rootView.findViewById(R.id.btn_approve),
        (Button) rootView.findViewById(R.id.btn_reject));
  }
}
