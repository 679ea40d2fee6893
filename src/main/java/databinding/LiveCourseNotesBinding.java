/*
 * Looks up the notes screen's views by id once, when inflate builds the binding, and keeps them in
 * public final fields. inflate is the only way to create it, since the constructor is private. The
 * next-activity include is wrapped in its own IncludeNotesNextActivityBinding. Nothing here tracks
 * dirty state or rebinds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

/**
 * The view binding of layout/live_course_notes.xml (the notes screen): the notes as text or web
 * page, the attachments list, the bottom bar with the next activity, and the progress bar.
 */
public final class LiveCourseNotesBinding {
  private final View rootView;
  public final TextView readNotesText;
  public final WebView notesWebview;
  public final RecyclerView attachmentsList;
  public final View bottomLayout;
  public final View nextActivityBar;
  public final IncludeNotesNextActivityBinding nextActivityLayout;
  public final ProgressBar progressBar;

  private LiveCourseNotesBinding(View rootView) {
    this.rootView = rootView;
    // findViewById returns null for an id the inflated layout lacks, so any of these fields can be
    // null in that case.
    this.readNotesText = rootView.findViewById(R.id.read_notes_text);
    this.notesWebview = rootView.findViewById(R.id.notes_webview);
    this.attachmentsList = rootView.findViewById(R.id.attachments_list);
    this.bottomLayout = rootView.findViewById(R.id.bottom_layout);
    this.nextActivityBar = rootView.findViewById(R.id.next_activity_bar);
    this.nextActivityLayout = IncludeNotesNextActivityBinding.bind(rootView.findViewById(R.id.next_activity_layout));
    this.progressBar = rootView.findViewById(R.id.progress_bar);
  }

  public View getRoot() {
    return rootView;
  }

  public static LiveCourseNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when asked to attach, so the parent only supplies
    // layout params; the view is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_course_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new LiveCourseNotesBinding(root);
  }
}
