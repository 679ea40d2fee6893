/*
 * Binds a practice card layout with sixteen mapped slots to LottieCardBinding2. The views include
 * two MaterialCardViews and a logo, texts for title, type, count and status, a LottieAnimationView
 * for the completed tick, a start progress bar and a cancel text. No data variables are pushed.
 * The private constructor casts every slot, including the root at 0, into the superclass, clears
 * the tag of footerLayout and requests the first rebind. The dirty flag methods behave as in the
 * other plain bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;

public class PracticeItemBinding extends LottieCardBinding2 {
  private static final IncludedLayouts includes = null;

  /**
   * The ids run from 1 for your_next_tv to 15 for cancel_btn, with 0 left for the root.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.your_next_tv, 1);
    viewIdMap.put(R.id.practice_item_cv, 2);
    viewIdMap.put(R.id.practice_logo_cv, 3);
    viewIdMap.put(R.id.practice_logo_cl, 4);
    viewIdMap.put(R.id.practice_logo_iv, 5);
    viewIdMap.put(R.id.entity_type_tv, 6);
    viewIdMap.put(R.id.completed_tick_lav, 7);
    viewIdMap.put(R.id.video_completed_tv, 8);
    viewIdMap.put(R.id.next_activity_motiv_tv, 9);
    viewIdMap.put(R.id.entity_title_tv, 10);
    viewIdMap.put(R.id.questions_count_tv, 11);
    viewIdMap.put(R.id.button_cv, 12);
    viewIdMap.put(R.id.quiz_start_pb, 13);
    viewIdMap.put(R.id.starting_text_tv, 14);
    viewIdMap.put(R.id.cancel_btn, 15);
  }
  // pending rebind flags; -1 marks everything dirty
  private long mDirtyFlags = -1L;

  public PracticeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 16 is the top slot, 15, plus one for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIdMap));
  }
  private PracticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Sixteen casts follow in the superclass's parameter order. The first is button_cv (slot 12),
    // and the root ConstraintLayout (slot 0) is the thirteenth argument. Changing a slot number
    // means finding its cast here by number, not by position.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (com.airbnb.lottie.LottieAnimationView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (com.google.android.material.card.MaterialCardView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.google.android.material.card.MaterialCardView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ProgressBar) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        );
    // footerLayout is a superclass field; this class declares no view fields of its own.
    this.footerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Requests a rebind pass, which later calls executeBindings to clear the flag.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
