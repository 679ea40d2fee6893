package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.dornerio.tbapp.R;

/**
 * The view binding of layout/include_notes_next_activity.xml: the notes screen's section name, its
 * next activity and the buttons that open it or the section's schedule.
 */
public final class IncludeNotesNextActivityBinding {
  private final View rootView;
  public final TextView sectionNameText;
  public final TextView nextActivityText;
  public final Button nextButton;
  public final Button scheduleButton;

  private IncludeNotesNextActivityBinding(View rootView) {
    this.rootView = rootView;
    this.sectionNameText = rootView.findViewById(R.id.section_name_text);
    this.nextActivityText = rootView.findViewById(R.id.next_activity_text);
    this.nextButton = rootView.findViewById(R.id.next_button);
    this.scheduleButton = rootView.findViewById(R.id.schedule_button);
  }

  public View getRoot() {
    return rootView;
  }

  public static IncludeNotesNextActivityBinding bind(View rootView) {
    return new IncludeNotesNextActivityBinding(rootView);
  }
}
