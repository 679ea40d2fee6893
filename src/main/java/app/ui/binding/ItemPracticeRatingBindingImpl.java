/*
 * Binds the inflated item_practice_rating row. mapBindings collects the two FrameLayouts, five
 * star ImageViews and the title TextView into slots 1 to 8, and the private constructor casts them
 * and hands them to ItemPracticeRatingBinding in its parameter order. The root is then tagged and
 * invalidateAll runs. executeBindings only clears mDirtyFlags, so the visibility of the rating
 * layouts and the state of the stars are left to callers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_practice_rating.xml: finds the views of the inflated layout and fills the fields of ItemPracticeRatingBinding.
 */
public class ItemPracticeRatingBindingImpl extends ItemPracticeRatingBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 8 follow the superclass constructor's parameter order, with ratingDoneLayout
    // first and titleText last.
    sViewsWithIds.put(R.id.rating_done_layout, 1);
    sViewsWithIds.put(R.id.rating_layout, 2);
    sViewsWithIds.put(R.id.star1, 3);
    sViewsWithIds.put(R.id.star2, 4);
    sViewsWithIds.put(R.id.star3, 5);
    sViewsWithIds.put(R.id.star4, 6);
    sViewsWithIds.put(R.id.star5, 7);
    sViewsWithIds.put(R.id.title_text, 8);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemPracticeRatingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots for the highest mapped slot 8; null tells mapBindings to look for no included
    // binding layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ItemPracticeRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]);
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
