/*
 * Finds the seven views of the course-resource filter sheet and hands them, in slot order, to
 * SheetCourseResourceFilterBinding. sViewsWithIds maps the radio group to slot 1. The apply, reset
 * and close controls go to slots 2 to 4 as plain Views, and the all, unattempted and attempted
 * choices go to slots 5 to 7 as RadioButtons. Nothing is bound from data. The constructor's
 * invalidateAll leads to an executeBindings that only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.SheetCourseResourceFilterBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/sheet_course_resource_filter.xml: finds the views of the inflated layout and fills
 * the fields of SheetCourseResourceFilterBinding.
 */
public class SheetCourseResourceFilterBindingImpl extends SheetCourseResourceFilterBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The three buttons are typed only as View in the constructor, so any view type works for ids
    // mapped to slots 2 to 4; slots 1 and 5 to 7 must be a RadioGroup and RadioButtons.
    sViewsWithIds.put(R.id.filter_radio_group, 1);
    sViewsWithIds.put(R.id.apply_button, 2);
    sViewsWithIds.put(R.id.reset_button, 3);
    sViewsWithIds.put(R.id.close_button, 4);
    sViewsWithIds.put(R.id.all_rb, 5);
    sViewsWithIds.put(R.id.unattempted_rb, 6);
    sViewsWithIds.put(R.id.attempted_rb, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SheetCourseResourceFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: slot 0 plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SheetCourseResourceFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must follow the superclass constructor's parameters, because each cast
    // slot is passed by position.
    super(bindingComponent, root, 0
        , (android.widget.RadioGroup) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[7]);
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
