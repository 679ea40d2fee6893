package app.databinding2;

import android.view.View;
import android.widget.TextView;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

/**
 * The views of the pass page heading's active_pass_user row: how many students hold a pass, and
 * some of their pictures.
 */
public final class PassPageActiveUsersBinding {
  private final View rootView;
  public final TextView passText;
  public final StudentsImgsCircleView students;

  private PassPageActiveUsersBinding(View rootView) {
    this.rootView = rootView;
    this.passText = rootView.findViewById(R.id.pass_text);
    this.students = rootView.findViewById(R.id.students);
  }

  public View getRoot() {
    return rootView;
  }

  public static PassPageActiveUsersBinding bind(View rootView) {
    return new PassPageActiveUsersBinding(rootView);
  }
}
