/*
 * Holds the four views of the notes layout as final fields. A subclass finds them and passes them
 * to the protected constructor, which forwards the rest to ViewDataBinding.
 */
package app.studybinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of chapter_study_notes_fragment.xml: the views its callers use, as fields (the generated binding ChapterDrariRoFragmentBinding extends it).
 */
public abstract class ChapterNotesBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView notesRecyclerView;
  public final android.widget.FrameLayout placeholderContainer;
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
  public final android.widget.Button topicsNavigationBtn;

  /**
   * Arguments come in the same order as the fields; ChapterDrariRoFragmentBinding passes them in
   * that order, from binding indexes 1 to 4.
   */
  protected ChapterNotesBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView notesRecyclerView, android.widget.FrameLayout placeholderContainer, com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, android.widget.Button topicsNavigationBtn) {
    super(bindingComponent, root, localFieldCount);
    this.notesRecyclerView = notesRecyclerView;
    this.placeholderContainer = placeholderContainer;
    this.shimmerLayout = shimmerLayout;
    this.topicsNavigationBtn = topicsNavigationBtn;
  }
}
