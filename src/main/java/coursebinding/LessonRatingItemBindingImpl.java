/*
 * Connects the lesson rating row's layout to its binding. It finds the five star images of the
 * inflated root by id and passes them to the superclass in its parameter order. Nothing is
 * observed or bound by expression, so a pass only clears the dirty flags.
 */
package coursebinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/lesson_rating_item.xml: finds the views of the inflated layout and fills the fields of LessonRatingItemBinding.
 */
public class LessonRatingItemBindingImpl extends LessonRatingItemBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots follow the constructor's name order: five is 1, four 2, one 3, three 4 and two 5. The
    // casts below read bindings[1] to bindings[5] in that order.
    sViewsWithIds.put(R.id.rating_star_five, 1);
    sViewsWithIds.put(R.id.rating_star_four, 2);
    sViewsWithIds.put(R.id.rating_star_one, 3);
    sViewsWithIds.put(R.id.rating_star_three, 4);
    sViewsWithIds.put(R.id.rating_star_two, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LessonRatingItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 6 is one more than the highest slot, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private LessonRatingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to ImageView and passed in the superclass parameter order. For example,
    // bindings[3] becomes ratingStarOne.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]);
    // Clears the root's plain tag before setRootTag stores this binding on the root view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Leaves one bit set, so hasPendingBindings reports true until executeBindings runs.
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
      // Applies nothing. Zeroing the flags ends the pending pass.
      mDirtyFlags = 0;
    }
  }
}
