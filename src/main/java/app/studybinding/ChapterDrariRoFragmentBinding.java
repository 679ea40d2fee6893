/*
 * Maps four ids to binding indexes 1 to 4 and passes those views, in that order, to
 * ChapterNotesBinding's constructor. No expressions are bound, so the dirty flags only mark a
 * rebind as pending until executeBindings clears them.
 */
package app.studybinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/chapter_study_notes_fragment.xml: finds the views of the inflated layout and fills the fields of ChapterNotesBinding.
 */
public class ChapterDrariRoFragmentBinding extends ChapterNotesBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Indexes 1 to 4 here must match the bindings casts in the private constructor, each to its
    // view's type.
    sViewsWithIds.put(R.id.notes_recycler_view, 1);
    sViewsWithIds.put(R.id.placeholder_container, 2);
    sViewsWithIds.put(R.id.shimmer_layout, 3);
    sViewsWithIds.put(R.id.topics_navigation_btn, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ChapterDrariRoFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 and the four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ChapterDrariRoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows ChapterNotesBinding's constructor: recycler, placeholder, shimmer,
    // then button.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
        , (android.widget.Button) bindings[4]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True until executeBindings runs after the constructor's invalidateAll.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
