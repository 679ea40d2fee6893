package databinding;

import android.view.View;

/** The header of list_item_daily_quiz_subject (the view with id header): shown above the first subject only. */
public class DailyQuizSubjectHeaderBinding {
  public final View root;
  public final View headerView;

  private DailyQuizSubjectHeaderBinding(View root) {
    this.root = root;
    this.headerView = root;
  }

  public static DailyQuizSubjectHeaderBinding bind(View root) {
    return new DailyQuizSubjectHeaderBinding(root);
  }
}
