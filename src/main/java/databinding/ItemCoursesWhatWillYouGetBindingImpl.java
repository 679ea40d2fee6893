/*
 * Builds the binding of a course card with a course count, an exam count, a logo, a drop-down
 * arrow and two linear-layout containers. Each found view is passed to the
 * ItemCoursesWhatWillYouGetBinding constructor. mapBindings walks the inflated root and fills a
 * seven-slot array from the six ids below, and the private constructor casts slots 1 to 6 in that
 * order. No data is bound: executeBindings only resets the dirty flags that invalidateAll sets and
 * hasPendingBindings reads.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.ItemCoursesWhatWillYouGetBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_courses_what_will_you_get.xml: finds the views of the inflated layout and fills
 * the fields of ItemCoursesWhatWillYouGetBinding.
 */
public class ItemCoursesWhatWillYouGetBindingImpl extends ItemCoursesWhatWillYouGetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the array slot its view lands in; the super call casts slot N to the type of
    // the view with that id, so a mismatch throws ClassCastException.
    sViewsWithIds.put(R.id.course_count, 1);
    sViewsWithIds.put(R.id.drop_down_arrow, 2);
    sViewsWithIds.put(R.id.drop_down_container, 3);
    sViewsWithIds.put(R.id.exam_count, 4);
    sViewsWithIds.put(R.id.logo, 5);
    sViewsWithIds.put(R.id.main_container, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCoursesWhatWillYouGetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 slots: slot 0 for the root and one per id, 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemCoursesWhatWillYouGetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]);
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
