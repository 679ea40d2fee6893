/*
 * Binds the purchased-course select dashboard layout into the fields of
 * FragmentPurchasedCourseSelectDashboardBinding. The next-activity view is wrapped in its own
 * NextActivityCardBinding rather than exposed as a plain view. mapBindings fills five slots from
 * the id table, and the private constructor casts them in the superclass's parameter order.
 * invalidateAll sets the dirty flag and executeBindings clears it, with nothing bound in between.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import databinding.FragmentPurchasedCourseSelectDashboardBinding;

/**
 * The generated binding of layout/fragment_purchased_course_select_dashboard.xml: finds the views of the inflated layout and fills
 * the fields of FragmentPurchasedCourseSelectDashboardBinding (the next-activity card as NextActivityCardBinding).
 */
public class FragmentSelvoLiaSelectDashboardBinding extends FragmentPurchasedCourseSelectDashboardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.error_layout, 1);
    sViewsWithIds.put(R.id.ll_next_activity_module_details, 2);
    sViewsWithIds.put(R.id.next_activity_layout, 3);
    sViewsWithIds.put(R.id.rv_course_elements, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSelvoLiaSelectDashboardBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the four ids take 1 to 4 and slot 0 is unused here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentSelvoLiaSelectDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 holds the next-activity view. It is wrapped in a new NextActivityCardBinding instead
    // of being cast, and setContainedBinding below links that child to this binding.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.view.View) bindings[2]
        , new NextActivityCardBinding(bindingComponent, (View) bindings[3])
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]);
    setContainedBinding(this.nextActivityLayout);
    // Clears the mapping tag on the root before storing this binding on it.
    root.setTag(null);
    setRootTag(root);
    // Called last, so the binding starts with a pending rebind only once every field is set.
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
    // No variables are observed, so this returns false for any field id.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
