package app.saved.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import com.dornerio.tbapp.R;

/**
 * The bottom bar of the saved questions pager (bottom_nav in fragment_subject_question_details):
 * the previous and next arrows and the reattempt switch.
 */
public class QuestionBottomNavViews {
  public final View root;
  public final ImageView previousButtonImageview;
  public final ImageView nextButtonImageview;
  public final CheckBox checkboxSolution;

  public QuestionBottomNavViews(View root) {
    this.root = root;
    this.previousButtonImageview = root.findViewById(R.id.previous_button_imageview);
    this.nextButtonImageview = root.findViewById(R.id.next_button_imageview);
    this.checkboxSolution = root.findViewById(R.id.checkbox_solution);
  }
}
