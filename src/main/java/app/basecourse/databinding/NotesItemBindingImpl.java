/*
 * Builds a notes row binding from an inflated root. mapBindings looks up each id listed in
 * sViewsWithIds and fills one array slot, and the private constructor casts slots 1 to 10 into the
 * base class fields. The binding carries no variables, so its dirty flag only records that a pass
 * is pending; executeBindings clears the flag without writing to any view. The static table exists
 * before any instance, and invalidateAll runs last in the constructor.
 */
package app.basecourse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The generated binding of layout/purchased_course_item_notes.xml: finds its views by id.
 */
public class NotesItemBindingImpl extends NotesItemBinding {

  /**
   * No included layouts are declared, so null is handed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps a view id to its slot in the bindings array. The slot numbers must match the indices cast
   * in the private constructor; for example, countdown_bar in slot 8 becomes the ProgressBar
   * argument.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.R.id.module_self_expand_clickable_layout, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.completion_image, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.dot_line_view, 3);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.lesson_title, 4);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.notes_position_text_view, 5);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.state_text_view, 6);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.auto_start_progress_layout, 7);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.countdown_bar, 8);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.auto_start_cancel_layout, 9);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.auto_start_cancel_image_view, 10);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that value with 0x1
   * before the instance is used.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public NotesItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks for 11 slots, which is slot 0 plus the ten id slots; the constructor reads only slots 1
    // to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private NotesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange returns
    // false.
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (View) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[7], (ProgressBar) bindings[8], (LinearLayout) bindings[9], (ImageView) bindings[10]);
    // Clears the root's own tag, and setRootTag then links the root back to this binding.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag this binding sets. Any nonzero value keeps hasPendingBindings true
      // until executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags in one synchronized block, so a flag set by another thread after
    // the copy survives to the next pass. No view is written here, so the row's text, images and
    // progress change only through the public view fields.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
