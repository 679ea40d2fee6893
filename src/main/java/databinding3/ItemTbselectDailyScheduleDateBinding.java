/*
 * Binds a layout for one schedule date and exposes three views found by id as public final fields
 * of this class rather than of a superclass. mapBindings places dateText, dayText and
 * dateContainer at indices 1 to 3, and the private constructor copies each slot into its field.
 * The root is then tagged, and invalidateAll requests the first rebind, which only clears the
 * dirty flag.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_tbselect_daily_schedule_date.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemTbselectDailyScheduleDateBinding extends ViewDataBinding {
  /**
   * Final, so each field is assigned exactly once, in the private constructor, from its slot in
   * the bindings array.
   */
  public final android.widget.TextView dateText;
  public final android.widget.TextView dayText;
  public final android.view.View dateContainer;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dateText, 1);
    sViewsWithIds.put(R.id.dayText, 2);
    sViewsWithIds.put(R.id.dateContainer, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTbselectDailyScheduleDateBinding(DataBindingComponent bindingComponent, View root) {
    // Size 4 covers indices 0 to 3, with the three views at 1, 2 and 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemTbselectDailyScheduleDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast must match the view's type in the layout, or a ClassCastException is thrown here;
    // dateContainer accepts any View.
    this.dateText = (android.widget.TextView) bindings[1];
    this.dayText = (android.widget.TextView) bindings[2];
    this.dateContainer = (android.view.View) bindings[3];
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
