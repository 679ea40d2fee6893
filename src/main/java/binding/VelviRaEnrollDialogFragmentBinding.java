/*
 * Fills the fields of VelviRaEnrollDialogBinding from an inflated enroll dialog layout.
 * sViewsWithIds gives each of nine ids a slot from 1 to 9, and mapBindings collects the matching
 * views into a ten-slot array. The private constructor turns each slot into its field: plain views
 * are cast, while slots 2, 5, 6, 7 and 8 go through a bind call or a constructor of their field
 * type. Afterwards the binding stores itself on the root, and invalidateAll schedules a rebind
 * that only clears mDirtyFlags.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_selling_enroll_dialog_fragment.xml: finds the views of the inflated layout and fills
 * the fields of VelviRaEnrollDialogBinding.
 */
public class VelviRaEnrollDialogFragmentBinding extends VelviRaEnrollDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_bar, 1);
    sViewsWithIds.put(R.id.buy_course_include, 2);
    sViewsWithIds.put(R.id.close_dialog, 3);
    sViewsWithIds.put(R.id.course_details_rv, 4);
    sViewsWithIds.put(R.id.error_state_resp_cont, 5);
    sViewsWithIds.put(R.id.expired_course_layout, 6);
    sViewsWithIds.put(R.id.loading_container, 7);
    sViewsWithIds.put(R.id.no_network_resp_cont, 8);
    sViewsWithIds.put(R.id.velvi_ra_header_tv, 9);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public VelviRaEnrollDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // There are ten slots, with slot 0 the root; sIncludes is null, so slots 2, 6 and 7 hold raw
    // views and the constructor builds their objects itself.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private VelviRaEnrollDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5 and 8 each get their own new LayoutRetryBindingImpl. The argument order here must
    // follow the superclass parameters, because a swap between these two same-typed arguments
    // would still compile.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , CourseSellingEnrollBuyCourseBinding.bind((View) bindings[2])
        , (android.view.View) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , new databinding.LayoutRetryBindingImpl(bindingComponent, (View) bindings[5])
        , new IncludeExpiredSelectCourseBottomLayoutBinding(bindingComponent, (View) bindings[6])
        , LayoutLoadingProgressBinding.bind((View) bindings[7])
        , new databinding.LayoutRetryBindingImpl(bindingComponent, (View) bindings[8])
        , (android.widget.TextView) bindings[9]);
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
