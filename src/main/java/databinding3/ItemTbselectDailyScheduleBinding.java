/*
 * Binds a daily-schedule layout by finding seven views by id and passing them to the
 * ScheduleItemBinding superclass constructor. mapBindings fills indices 1 to 7 of an eight-slot
 * array, and the constructor casts each slot to its expected widget type, then tags the root and
 * calls invalidateAll. executeBindings only clears the dirty flag, so the list, progress bar and
 * button get no content from this class.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_tbselect_daily_schedule.xml: finds the views of the inflated layout and fills the fields of ScheduleItemBinding.
 */
public class ItemTbselectDailyScheduleBinding extends app.databinding3.ScheduleItemBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.current_date_tv, 1);
    // date_rv must be a RecyclerView in the layout, because slot 2 is cast to that type; likewise
    // progress_bar must be a ProgressBar and today_button a Button.
    sViewsWithIds.put(R.id.date_rv, 2);
    sViewsWithIds.put(R.id.month_tv, 3);
    sViewsWithIds.put(R.id.progress_background, 4);
    sViewsWithIds.put(R.id.progress_bar, 5);
    sViewsWithIds.put(R.id.selected_date_tv, 6);
    sViewsWithIds.put(R.id.today_button, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTbselectDailyScheduleBinding(DataBindingComponent bindingComponent, View root) {
    // Eight is the highest index, 7, plus one; null means no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ItemTbselectDailyScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.Button) bindings[7]);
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
