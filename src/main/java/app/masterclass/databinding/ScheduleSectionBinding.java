package app.masterclass.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dornerio.tbapp.R;

/**
 * The schedule section of the masterclass series row (LiveChatBinding.scheduleSection): the
 * "regular" label, the class time and the week's day slots.
 */
public class ScheduleSectionBinding {
  public final View root;
  public final TextView regularText;
  public final TextView timeText;
  public final LinearLayout slotsLayout;

  public ScheduleSectionBinding(View root) {
    this.root = root;
    this.regularText = root.findViewById(R.id.regular_text);
    this.timeText = root.findViewById(R.id.time_text);
    this.slotsLayout = root.findViewById(R.id.slots_layout);
  }
}
