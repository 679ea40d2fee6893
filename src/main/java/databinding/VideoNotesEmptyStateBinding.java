/*
 * Gives callers the empty-state root and its add-note button, looked up once by id in bind and
 * then held in final fields.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dornerio.tbapp.R;

/** The binding of video_notes_empty_state.xml (the notes page's empty state). */
public final class VideoNotesEmptyStateBinding implements ViewBinding {
  private final View rootView;
  public final View addNoteButton;

  private VideoNotesEmptyStateBinding(View rootView, View addNoteButton) {
    this.rootView = rootView;
    this.addNoteButton = addNoteButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoNotesEmptyStateBinding bind(@NonNull View rootView) {
    // findViewById returns null if add_note_button is absent from the view tree, leaving the field
    // null.
    return new VideoNotesEmptyStateBinding(rootView, rootView.findViewById(R.id.add_note_button));
  }
}
