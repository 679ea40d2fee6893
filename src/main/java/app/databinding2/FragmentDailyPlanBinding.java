/*
 * Maps the daily plan layout's views into the four view slots that DailyPlanBinding declares: a
 * title text, the continue module, a list and a status container. The public constructor walks the
 * inflated tree with mapBindings, and the private one casts each slot and passes it on. The layout
 * binds no variables, so the dirty flag only records whether the first, empty binding pass has
 * run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_daily_plan.xml: finds the views of the inflated layout and fills
 * the fields of DailyPlanBinding.
 */
public class FragmentDailyPlanBinding extends DailyPlanBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its index in the bindings array. Index 0 is the root, so these four ids fill
    // indices 1 to 4.
    sViewsWithIds.put(R.id.continue_where_you_left_title, 1);
    sViewsWithIds.put(R.id.daily_plan_continue_where_you_left_module, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.status_container, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDailyPlanBinding(DataBindingComponent bindingComponent, View root) {
    // The count of 5 covers the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentDailyPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is not cast to a view like the others. It is wrapped in a new NextActivityCardBinding
    // built on that view, so that module's fields come from its own binding.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , new app.databinding2.NextActivityCardBinding(bindingComponent, (View) bindings[2])
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the invalidate-all bit is used. Before this runs, the all-ones start value already
      // reads as pending.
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
