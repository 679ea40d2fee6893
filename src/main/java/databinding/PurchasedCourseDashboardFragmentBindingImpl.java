/*
 * Binds purchased_course_dashboard_fragment to SelvoLiaDashboardBinding: mapBindings finds eleven
 * id views, and the private constructor casts them in slot order, wrapping slot 4 in a
 * NextActivityCardBinding child that it links to this binding. setText and invalidateAll both set
 * bit 0 and schedule a rebind, and executeBindings clears the flags without writing any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/purchased_course_dashboard_fragment.xml: finds the views of the inflated layout and fills the fields of SelvoLiaDashboardBinding.
 */
public class PurchasedCourseDashboardFragmentBindingImpl extends app.databinding2.SelvoLiaDashboardBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 11 must match the constructor's argument order; slot 0 is the root, so
    // mapBindings needs a length of 12.
    sViewsWithIds.put(R.id.content_container, 1);
    sViewsWithIds.put(R.id.course_details_cl, 2);
    sViewsWithIds.put(R.id.dashboard_content, 3);
    sViewsWithIds.put(R.id.dashboard_continue_where_you_left_module, 4);
    sViewsWithIds.put(R.id.dashboard_rv, 5);
    sViewsWithIds.put(R.id.detail_transparent_view, 6);
    sViewsWithIds.put(R.id.learning_pass_container, 7);
    sViewsWithIds.put(R.id.progress_loader, 8);
    sViewsWithIds.put(R.id.seemore_tv, 9);
    sViewsWithIds.put(R.id.shimmer, 10);
    sViewsWithIds.put(R.id.state_container, 11);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PurchasedCourseDashboardFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private PurchasedCourseDashboardFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 is not cast but wrapped in a new NextActivityCardBinding built on that view. Slot 10
    // must be a ShimmerFrameLayout and slots 1, 2, 7 and 11 FrameLayouts, or the casts throw.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , new app.databinding2.NextActivityCardBinding(bindingComponent, (View) bindings[4])
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[11]);
    // Links the child to this binding, so a rebind the child requests goes through this binding.
    setContainedBinding(this.dashboardContinueWhereYouLeftModule);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setText(Object text) {
    this.text = text;
    synchronized (this) {
      // ORs in bit 0 rather than assigning, so it marks the binding dirty while keeping any other
      // bit; executeBindings later clears them all without reading text.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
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
