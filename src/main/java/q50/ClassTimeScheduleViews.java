package q50;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dornerio.tbapp.R;

/**
 * The schedule part of layout_mc_video_series_details_with_schedule (its time_schedule_container):
 * the class type, the class's hours and the row of week days.
 */
public class ClassTimeScheduleViews {
  public final View root;
  public final TextView classType;
  public final TextView duration;
  public final LinearLayout daysContainer;

  public ClassTimeScheduleViews(View root) {
    this.root = root;
    this.classType = root.findViewById(R.id.class_type);
    this.duration = root.findViewById(R.id.duration);
    this.daysContainer = root.findViewById(R.id.days_container);
  }
}
