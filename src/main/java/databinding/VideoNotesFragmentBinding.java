package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of video_notes_fragment.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class VideoNotesFragmentBinding extends ViewDataBinding {
  public final VideoNotesEmptyStateBinding emptyState;
  public final androidx.recyclerview.widget.RecyclerView notesRecyclerView;

  protected VideoNotesFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.view.View emptyState, androidx.recyclerview.widget.RecyclerView notesRecyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.emptyState = VideoNotesEmptyStateBinding.bind(emptyState);
    this.notesRecyclerView = notesRecyclerView;
  }

}
