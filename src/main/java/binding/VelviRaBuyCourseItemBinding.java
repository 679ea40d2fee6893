/*
 * Binds the buy-course item layout to the fields declared by
 * uibinding.CourseSellingBuyCourseItemBinding. The static table maps four view ids to slots 1 to
 * 4, and the public constructor asks mapBindings for a five-slot array. The private constructor
 * casts each slot to its field type and wraps slot 4 in an OfferLayoutViews. After the root's tag
 * is replaced by the binding, invalidateAll schedules a rebind whose executeBindings only resets
 * mDirtyFlags.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_selling_buy_course_item.xml: finds the views of the inflated layout and fills
 * the fields of uibinding.CourseSellingBuyCourseItemBinding.
 */
public class VelviRaBuyCourseItemBinding extends uibinding.CourseSellingBuyCourseItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buyCourseButton, 1);
    sViewsWithIds.put(R.id.tvCost, 2);
    sViewsWithIds.put(R.id.tvOldCost, 3);
    sViewsWithIds.put(R.id.offerLayout, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public VelviRaBuyCourseItemBinding(DataBindingComponent bindingComponent, View root) {
    // There are five slots, 0 for the root and 1 to 4 from sViewsWithIds; for example, the view
    // with id R.id.tvCost lands in bindings[2] and is passed on as a TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private VelviRaBuyCourseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , new uibinding.OfferLayoutViews((android.view.View) bindings[4]));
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
