/*
 * Connects the suggested activity row's layout to its binding. It finds the six views of the
 * inflated root by id and passes them to the superclass fields. No variables are observed, so
 * field changes never rebind, and each pass only clears the dirty flags.
 */
package coursebinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/purchased_course_suggested_activity_item.xml: finds the views of the inflated layout and fills the fields of PurchasedCourseSuggestedActivityItemBinding.
 */
public class PurchasedCourseSuggestedActivityItemBindingImpl extends PurchasedCourseSuggestedActivityItemBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.live_indicator, 2);
    sViewsWithIds.put(R.id.meta_data_tv, 3);
    sViewsWithIds.put(R.id.module_icon_iv, 4);
    sViewsWithIds.put(R.id.title_tv, 5);
    // Slots run 1 to 6 in the constructor's parameter order: divider 1, live_indicator 2,
    // meta_data_tv 3, module_icon_iv 4, title_tv 5, type_tag_tv 6.
    sViewsWithIds.put(R.id.type_tag_tv, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PurchasedCourseSuggestedActivityItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 7 is one more than the highest slot, 6, so every id has room in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private PurchasedCourseSuggestedActivityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the superclass parameter's type, so slot 4 must be an ImageView and
    // slots 3, 5 and 6 must be TextViews. A view of another type fails the cast when the row is
    // created.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]);
    // Clears the root's plain tag, then stores this binding on the root so it can be found from
    // the view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit stays set, so hasPendingBindings is true until executeBindings zeroes the flags.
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
    // Applies nothing. Clearing the flags only ends the pending pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
