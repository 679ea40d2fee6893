/*
 * Builds the feedback sheet binding from an inflated root. A static id map gives each of the
 * eighteen views a slot, mapBindings fills an array with those slots, and the constructor casts
 * slots 1 to 18 into the parent's fields. The dirty flag then follows the usual cycle:
 * invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it. The layout
 * binds no expressions, so no view is touched after construction.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/common_feedback_bottomsheet.xml: finds the views of the inflated layout and fills the fields of FeedbackBottomsheetBinding.
 */
public class FeedbackBottomsheetBindingImpl extends FeedbackBottomsheetBinding {

  /**
   * Maps each view id to its slot. These numbers must equal the indexes cast in the constructor;
   * for example, R.id.retry_button at 14 becomes retryButton.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.animation_container, 1);
    sViewsWithIds.put(R.id.animation_view, 2);
    sViewsWithIds.put(R.id.comment_input, 3);
    sViewsWithIds.put(R.id.entity_heading, 4);
    sViewsWithIds.put(R.id.form_container, 5);
    sViewsWithIds.put(R.id.loading_view, 6);
    sViewsWithIds.put(R.id.options_container, 7);
    sViewsWithIds.put(R.id.rating_heading, 8);
    sViewsWithIds.put(R.id.rating_star1, 9);
    sViewsWithIds.put(R.id.rating_star2, 10);
    sViewsWithIds.put(R.id.rating_star3, 11);
    sViewsWithIds.put(R.id.rating_star4, 12);
    sViewsWithIds.put(R.id.rating_star5, 13);
    sViewsWithIds.put(R.id.retry_button, 14);
    sViewsWithIds.put(R.id.submit_button, 15);
    sViewsWithIds.put(R.id.thank_you_container, 16);
    sViewsWithIds.put(R.id.thank_you_text, 17);
    sViewsWithIds.put(R.id.title_text, 18);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FeedbackBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 19 is one more than the highest slot, 18, because slot 0 is kept for the root; null means
    // there are no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }

  private FeedbackBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts run in the parent constructor's parameter order. An id absent from the layout leaves
    // its slot and field null, and a view of another class throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (android.widget.Button) bindings[14]
        , (android.widget.Button) bindings[15]
        , (android.widget.FrameLayout) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]);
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
      // Any set bit counts as pending; after construction the flag is 1 until the first pass runs.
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
