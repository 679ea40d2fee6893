/*
 * Wraps an inflated quiz lesson row: mapBindings collects the ten views whose ids are in
 * sViewsWithIds into slots 1 to 10 of an eleven-slot array, and the private constructor casts them
 * into the base fields, stores this binding on the root and requests a first bind. With no model
 * or observables, the rebind cycle only sets and clears mDirtyFlags under the binding's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/lesson_item_quiz.xml: finds the views of the inflated layout and fills the fields of LessonItemQuizBinding.
 */
public class LessonItemQuizBindingImpl extends LessonItemQuizBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must line up with the casts in the private constructor: action_icon goes
    // to slot 1 and is cast to ImageView, and title_text goes to slot 10 and is cast to TextView.
    sViewsWithIds.put(R.id.action_icon, 1);
    sViewsWithIds.put(R.id.action_layout, 2);
    sViewsWithIds.put(R.id.bottom_line, 3);
    sViewsWithIds.put(R.id.cta_text, 4);
    sViewsWithIds.put(R.id.item_layout, 5);
    sViewsWithIds.put(R.id.meta_data_text, 6);
    sViewsWithIds.put(R.id.position_text, 7);
    sViewsWithIds.put(R.id.progress_bar, 8);
    sViewsWithIds.put(R.id.progress_layout, 9);
    sViewsWithIds.put(R.id.title_text, 10);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LessonItemQuizBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private LessonItemQuizBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.TextView) bindings[10]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment rather than OR: any earlier flag value is replaced by 0x1, which is enough to
      // report pending work.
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
    // Returns false because no observable is registered under a local field count of 0, so no
    // field change can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
