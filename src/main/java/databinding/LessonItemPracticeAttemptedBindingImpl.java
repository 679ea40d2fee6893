/*
 * Wraps an inflated attempted practice row: mapBindings collects the twelve views named in
 * sViewsWithIds into slots 1 to 12 of a thirteen-slot array, and the private constructor casts
 * each into its base field, tags the root with this binding and requests a first bind. No model or
 * observable is held, so invalidateAll, hasPendingBindings and executeBindings only manage
 * mDirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/lesson_item_practice_attempted.xml: finds the views of the inflated layout and fills the fields of LessonItemPracticeAttemptedBinding.
 */
public class LessonItemPracticeAttemptedBindingImpl extends LessonItemPracticeAttemptedBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.accuracy_text, 1);
    sViewsWithIds.put(R.id.analysis_details_group, 2);
    sViewsWithIds.put(R.id.analysis_group, 3);
    sViewsWithIds.put(R.id.card_layout, 4);
    // complete_animation must be a LottieAnimationView in the layout, because slot 5 is cast to
    // that class.
    sViewsWithIds.put(R.id.complete_animation, 5);
    sViewsWithIds.put(R.id.connector_line, 6);
    sViewsWithIds.put(R.id.entity_position_text, 7);
    sViewsWithIds.put(R.id.premium_highlight, 8);
    sViewsWithIds.put(R.id.questions_text, 9);
    sViewsWithIds.put(R.id.speed_text, 10);
    sViewsWithIds.put(R.id.status_icon, 11);
    sViewsWithIds.put(R.id.title_text, 12);
  }

  /**
   * All bits stay set until invalidateAll in the constructor replaces the value with 0x1;
   * executeBindings later zeroes it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LessonItemPracticeAttemptedBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Thirteen slots for twelve ids; an id absent from the layout leaves its slot null, and so its
    // field is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private LessonItemPracticeAttemptedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole bind: no view is written, and hasPendingBindings stays false
    // until the next invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
