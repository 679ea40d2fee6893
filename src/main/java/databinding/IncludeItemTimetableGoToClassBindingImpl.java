/*
 * Builds the binding for an upcoming class item. mapBindings walks the inflated tree and drops
 * each view whose id appears in sViewsWithIds into a 16-slot array, and the private constructor
 * casts slots 1 to 15, in that fixed order, into the text, image and layout fields of
 * SummaryIncludeBinding. No variables are bound, so executeBindings only clears mDirtyFlags and
 * the views keep whatever the caller sets on them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/include_item_timetable_go_to_class.xml: finds the views of the inflated layout and fills
 * the fields of SummaryIncludeBinding.
 */
public class IncludeItemTimetableGoToClassBindingImpl extends app.databinding2.SummaryIncludeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots run 1 to 15 in the same order as the constructor's arguments. Adding a view means a
    // new slot here, a matching cast below and a larger count in the mapBindings call.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.class_time_tv, 1);
    sViewsWithIds.put(R.id.class_type_tag, 2);
    sViewsWithIds.put(R.id.cross_iv, 3);
    sViewsWithIds.put(R.id.go_to_class_tv, 4);
    sViewsWithIds.put(R.id.instructor_icon, 5);
    sViewsWithIds.put(R.id.instructor_name_tv, 6);
    sViewsWithIds.put(R.id.module_name_tv, 7);
    sViewsWithIds.put(R.id.next_class_arrow, 8);
    sViewsWithIds.put(R.id.question_count_icon, 9);
    sViewsWithIds.put(R.id.question_count_tv, 10);
    sViewsWithIds.put(R.id.total_marks_icon, 11);
    sViewsWithIds.put(R.id.total_marks_tv, 12);
    sViewsWithIds.put(R.id.upcoming_class_layout, 13);
    sViewsWithIds.put(R.id.upcoming_class_time, 14);
    sViewsWithIds.put(R.id.upcoming_class_title_tv, 15);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeItemTimetableGoToClassBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 16 is one more than the highest slot, 15, because slot 0 is kept for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private IncludeItemTimetableGoToClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout: for example slot 3 (cross_iv) must be an
    // ImageView and slot 13 a LinearLayout, or construction fails with a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]);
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
