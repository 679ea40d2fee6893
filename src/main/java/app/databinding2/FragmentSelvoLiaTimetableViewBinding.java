/*
 * Binds the timetable layout into WeekViewBinding. It exposes a go-to-today button, two plain
 * views, the week view, and an included layout bound as SummaryIncludeBinding. The include is
 * registered in the table under slot 0, and its binding is placed in slot 1. After construction
 * the binding stays dirty until executeBindings clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_purchased_course_timetable_view.xml: finds the views of the inflated layout and fills
 * the fields of WeekViewBinding.
 */
public class FragmentSelvoLiaTimetableViewBinding extends WeekViewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: 1 holds the included binding and 2 to 5 hold the id-mapped views.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"include_item_timetable_go_to_class"},
        new int[] {1},
        new int[] {R.layout.include_item_timetable_go_to_class});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.week_view, 2);
    sViewsWithIds.put(R.id.go_to_today_mb, 3);
    sViewsWithIds.put(R.id.first_view, 4);
    sViewsWithIds.put(R.id.second_view, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSelvoLiaTimetableViewBinding(DataBindingComponent bindingComponent, View root) {
    // The slot count 6 must agree with the size given to IncludedLayouts above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentSelvoLiaTimetableViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the slots in the order 3, 4, 1, 5, 2, not in slot order. Swapping two
    // entries would hand a view to the wrong field or fail a cast.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (View) bindings[4]
        , (SummaryIncludeBinding) bindings[1]
        , (View) bindings[5]
        , (com.alamkanak.weekview.WeekView) bindings[2]);
    // Links moduleDetails, the included summary binding, to this binding as its container.
    setContainedBinding(this.moduleDetails);
    root.setTag(null);
    setRootTag(root);
    // Schedules the first rebind once every field is set.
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
      // Nothing is bound. Resetting the flag is what makes hasPendingBindings report false
      // afterwards.
      mDirtyFlags = 0;
    }
  }
}
