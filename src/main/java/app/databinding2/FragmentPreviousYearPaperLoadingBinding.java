/*
 * Hands six views of the loading layout to LottieLoadingBinding: an animation, two
 * ConstraintLayouts, a title, an icon and a subtitle. mapBindings fills seven slots, the root at 0
 * and the ids at 1 to 6. The private constructor casts each slot in that order. No variables are
 * bound, so the dirty flag only tracks whether the first pass has run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_previous_year_paper_loading.xml: finds the views of the inflated layout and fills
 * the fields of LottieLoadingBinding.
 */
public class FragmentPreviousYearPaperLoadingBinding extends LottieLoadingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_animation, 1);
    sViewsWithIds.put(R.id.first_layout, 2);
    sViewsWithIds.put(R.id.second_layout, 3);
    sViewsWithIds.put(R.id.title_text, 4);
    sViewsWithIds.put(R.id.icon_view, 5);
    // Six ids fill slots 1 to 6, and each index must line up with the cast used for it below.
    sViewsWithIds.put(R.id.subtitle_text, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPreviousYearPaperLoadingBinding(DataBindingComponent bindingComponent, View root) {
    // 7 = the root plus the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentPreviousYearPaperLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow slot order 1 to 6. Slot 1 must be a LottieAnimationView, and slots 2
    // and 3 ConstraintLayouts.
    super(bindingComponent, root, 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]);
    root.setTag(null);
    setRootTag(root);
    // The initial pass is only requested here; until it runs, hasPendingBindings returns true.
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
      mDirtyFlags = 0;
    }
  }
}
