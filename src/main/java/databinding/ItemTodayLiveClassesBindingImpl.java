/*
 * Fills app.databinding2.TodayLiveClassesBinding with seven views of an inflated row, found
 * through the static id map at indexes 1 to 7. They are cast in that order to TextView, ImageView,
 * TextView, TextView, ImageView, TextView and plain View. No data variables exist, so after
 * construction the class only tracks whether its empty binding pass is pending: invalidateAll sets
 * bit 0x1 and asks for a rebind, and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_today_live_classes.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.TodayLiveClassesBinding.
 */
public class ItemTodayLiveClassesBindingImpl extends app.databinding2.TodayLiveClassesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.moduleNameTv, 1);
    sViewsWithIds.put(R.id.thumbnailIv, 2);
    sViewsWithIds.put(R.id.statusTv, 3);
    sViewsWithIds.put(R.id.activityCountTv, 4);
    sViewsWithIds.put(R.id.playIconIv, 5);
    sViewsWithIds.put(R.id.instructorTv, 6);
    // cardView is index 7 and is cast only to View, so any view type under this id is accepted.
    sViewsWithIds.put(R.id.cardView, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTodayLiveClassesBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 slots hold indexes up to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemTodayLiveClassesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]);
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
      // True between invalidateAll and the next executeBindings.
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
