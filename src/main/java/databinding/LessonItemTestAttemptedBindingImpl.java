/*
 * Builds a LessonItemTestAttemptedBinding from an already inflated view tree. The public
 * constructor asks mapBindings to collect the views whose ids appear in sViewsWithIds into a
 * 17-slot array. The private constructor then casts slots 1 to 16 into the superclass fields. No
 * data is bound: the dirty flags only track whether a rebind has been requested, and
 * executeBindings merely clears them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/lesson_item_test_attempted.xml: finds the views of the inflated layout and fills the fields of LessonItemTestAttemptedBinding.
 */
public class LessonItemTestAttemptedBindingImpl extends LessonItemTestAttemptedBinding {

  /**
   * Maps each view id to its slot in the array from mapBindings. The numbers must match the
   * indices the private constructor reads: the view with id rank_text lands in slot 13 and becomes
   * rankText.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.analysis_details_group, 1);
    sViewsWithIds.put(R.id.analysis_group, 2);
    sViewsWithIds.put(R.id.card_layout, 3);
    sViewsWithIds.put(R.id.complete_animation, 4);
    sViewsWithIds.put(R.id.connector_line, 5);
    sViewsWithIds.put(R.id.correct_text, 6);
    sViewsWithIds.put(R.id.entity_position_text, 7);
    sViewsWithIds.put(R.id.incorrect_text, 8);
    sViewsWithIds.put(R.id.meta_data_text, 9);
    sViewsWithIds.put(R.id.premium_highlight, 10);
    sViewsWithIds.put(R.id.premium_label, 11);
    sViewsWithIds.put(R.id.rank_group, 12);
    sViewsWithIds.put(R.id.rank_text, 13);
    sViewsWithIds.put(R.id.status_icon, 14);
    sViewsWithIds.put(R.id.title_text, 15);
    sViewsWithIds.put(R.id.unattempted_text, 16);
  }

  /**
   * All bits are set until the constructor calls invalidateAll, which narrows the value to 0x1;
   * any non-zero value means a rebind is still pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LessonItemTestAttemptedBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 17 is one more than the highest slot in sViewsWithIds, so indices 0 to 16 all
    // exist; slot 0 is not passed on.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private LessonItemTestAttemptedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]);
    // Clears the root's tag, then stores this binding on the root so it can be found from the
    // view; invalidateAll then schedules the first, empty, rebind.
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
    // The local field count passed up is 0 and nothing observable is bound, so no field change
    // ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
