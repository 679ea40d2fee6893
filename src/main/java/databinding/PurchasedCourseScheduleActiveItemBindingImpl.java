/*
 * Binds an active schedule section row. Six views are found by id and passed to
 * PurchasedSectionBinding, and the sixth is wrapped in its own IncludeCardTopShadowBinding. The
 * two setters only store their values in inherited fields. They set no dirty bits, and
 * executeBindings writes nothing to the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/purchased_course_schedule_active_item.xml: finds the views of the inflated layout and fills
 * the fields of PurchasedSectionBinding.
 */
public class PurchasedCourseScheduleActiveItemBindingImpl extends app.databinding2.PurchasedSectionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_iv, 1);
    sViewsWithIds.put(R.id.title_tv, 2);
    sViewsWithIds.put(R.id.count_tv, 3);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.status_tv, 5);
    // The bundle_info view is the root of an included card layout, so the constructor builds a
    // nested binding around it instead of passing the raw view.
    sViewsWithIds.put(R.id.bundle_info, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PurchasedCourseScheduleActiveItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PurchasedCourseScheduleActiveItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 6 come from the map. Slot 6 becomes the nested IncludeCardTopShadowBinding, which
    // is created with the same binding component.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[5]
        , new binding.IncludeCardTopShadowBinding(bindingComponent, (View) bindings[6]));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setSectionBundle(com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle sectionBundle) {
    // This only stores the bundle. No dirty bit is set and no rebind is requested, so the call
    // changes no view.
    mSectionBundle = sectionBundle;
  }

  @Override
  public void setHeaderItem(app.schedule.ScheduleItemClickListener headerItem) {
    // As with setSectionBundle, the listener is stored without scheduling a rebind.
    mHeaderItem = headerItem;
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
