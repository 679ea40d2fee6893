/*
 * Exposes, as final fields, the section name, the next activity text and the next activity and
 * schedule buttons of an inflated layout, found through sViewsWithIds rather than view tags. The
 * public constructor collects them into a five-slot array, and the private one copies slots 1 to 4
 * into the fields before tagging the root. Nothing is bound to them afterwards, so callers set the
 * text and click listeners themselves.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/include_next_activity_schedule.xml: finds the views of the inflated layout and fills
 * its fields (the next activity and the way to the schedule).
 */
public class IncludeNextActivityScheduleBindingImpl extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.next_activity_btn, 1);
    sViewsWithIds.put(R.id.next_activity_tv, 2);
    sViewsWithIds.put(R.id.schedule_btn, 3);
    sViewsWithIds.put(R.id.section_name_tv, 4);
  }

  public final android.widget.Button nextActivityBtn;
  public final android.widget.TextView nextActivityTv;
  public final android.widget.Button scheduleBtn;
  public final android.widget.TextView sectionNameTv;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeNextActivityScheduleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: slot 0 for the root and slots 1 to 4 for the ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private IncludeNextActivityScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // A view missing from the layout leaves its slot null, and the field stays null; a view of
    // another type fails the cast here.
    this.nextActivityBtn = (android.widget.Button) bindings[1];
    this.nextActivityTv = (android.widget.TextView) bindings[2];
    this.scheduleBtn = (android.widget.Button) bindings[3];
    this.sectionNameTv = (android.widget.TextView) bindings[4];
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
