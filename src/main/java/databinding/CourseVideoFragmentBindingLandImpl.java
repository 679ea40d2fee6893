/*
 * Does the same wiring for the landscape layout: one mapBindings pass over the inflated tree,
 * casts into the CourseVideoScreenBinding fields, then an empty rebind driven by mDirtyFlags. Its
 * id table and slot numbers equal the portrait binding's. Code holding a CourseVideoScreenBinding
 * therefore reads the same fields in either orientation.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout-land/course_video_fragment.xml: finds the views of the inflated layout and fills
 * the fields of CourseVideoScreenBinding.
 */
public class CourseVideoFragmentBindingLandImpl extends CourseVideoScreenBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers must line up with the casts below; for example, countdown_tv goes to slot 12,
    // which becomes the last, countdownTv, argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.player_view, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.error_layout, 4);
    sViewsWithIds.put(R.id.error_tv, 5);
    sViewsWithIds.put(R.id.retry_btn, 6);
    sViewsWithIds.put(R.id.detail_card, 7);
    sViewsWithIds.put(R.id.overview_rv, 8);
    sViewsWithIds.put(R.id.modules_btn, 9);
    sViewsWithIds.put(R.id.chat_container, 10);
    sViewsWithIds.put(R.id.status_tv, 11);
    sViewsWithIds.put(R.id.countdown_tv, 12);
  }

  /**
   * All bits are set at first, it becomes 0x1 after invalidateAll and 0 once executeBindings has
   * run.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CourseVideoFragmentBindingLandImpl(DataBindingComponent bindingComponent, View root) {
    // An array size of 13 covers slot 0 and the twelve ids, and a missing id leaves its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private CourseVideoFragmentBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields because no observable is watched, which is why onFieldChange returns
    // false.
    super(bindingComponent, root, 0
        , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.Button) bindings[6]
        , (com.google.android.material.card.MaterialCardView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.Button) bindings[9]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]);
    root.setTag(null);
    setRootTag(root);
    // Sets the flag and queues the first rebind, and hasPendingBindings returns true until that
    // rebind runs.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound from variables, so resetting the flags completes the rebind.
      mDirtyFlags = 0;
    }
  }
}
