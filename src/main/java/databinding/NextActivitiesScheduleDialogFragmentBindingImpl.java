/*
 * Binds the next-activities schedule dialog layout. Six views found by id fill slots 1 to 6 of a
 * 7-slot array, which the private constructor casts and passes to the parent in slot order. No
 * variables are bound, so the dirty flag is the only state: invalidateAll sets it and the
 * scheduled executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/next_activities_schedule_dialog_fragment.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.NextActivitiesScheduleFragmentBinding.
 */
public class NextActivitiesScheduleDialogFragmentBindingImpl extends app.databinding2.NextActivitiesScheduleFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.showPreviousPart, 1);
    sViewsWithIds.put(R.id.showNextPart, 2);
    sViewsWithIds.put(R.id.list, 3);
    sViewsWithIds.put(R.id.calendarDate, 4);
    sViewsWithIds.put(R.id.date, 5);
    sViewsWithIds.put(R.id.dateText, 6);
  }

  /**
   * All bits are set before the constructor body runs; the constructor's invalidateAll lowers the
   * flag to one bit.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public NextActivitiesScheduleDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private NextActivitiesScheduleDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 2 and 5 are cast to plain View, so any view class at those ids is accepted. Slot 3
    // must be a RecyclerView and slots 4 and 6 must be TextViews, or a ClassCastException is
    // thrown.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]);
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
