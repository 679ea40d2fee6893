/*
 * Binds a day row of the purchased-course plan. The constructor looks up nine views by id (date,
 * expand arrow, expanded section, header, module list, progress bar and text, shimmer container,
 * today badge) and passes them in that order to DailyPlanDayBinding. No data is bound here: the
 * dirty flag only tracks whether a rebind is pending, and executeBindings just clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.DailyPlanDayBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/purchased_course_new_recyclerview_item.xml: finds the views of the inflated layout and fills
 * the fields of DailyPlanDayBinding.
 */
public class PurchasedCourseNewRecyclerviewItemBindingImpl extends DailyPlanDayBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.date_text, 1);
    sViewsWithIds.put(R.id.expand_arrow, 2);
    sViewsWithIds.put(R.id.expanded_section, 3);
    sViewsWithIds.put(R.id.header_layout, 4);
    sViewsWithIds.put(R.id.modules_recycler_view, 5);
    sViewsWithIds.put(R.id.progress_bar, 6);
    sViewsWithIds.put(R.id.progress_text, 7);
    sViewsWithIds.put(R.id.shimmer_container, 8);
    sViewsWithIds.put(R.id.today_badge, 9);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PurchasedCourseNewRecyclerviewItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // An array of size 10 holds slots 1 to 9 from the map above. Slot 0 is not read by the
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private PurchasedCourseNewRecyclerviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match DailyPlanDayBinding's constructor. Each cast must also match
    // the view's actual type, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.FrameLayout) bindings[8]
        , (android.view.View) bindings[9]);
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
    // No observable fields are registered (localFieldCount is 0), so there is never a change to
    // react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
