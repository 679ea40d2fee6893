/*
 * Binds the purchased-courses title row. The course title and two right-hand line views, one with
 * a margin and one without, are found by id and passed to SelvoLiaTitleBinding. Nothing is bound
 * from data: the dirty flag is set by invalidateAll and cleared by executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.SelvoLiaTitleBinding;

/**
 * The generated binding of layout/purchased_courses_title_item.xml: finds its views by id.
 */
public class PurchasedCoursesTitleItemBindingImpl extends SelvoLiaTitleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.R.id.course_title, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.right_line_margin, 2);
    // The two line views take slots 2 and 3. SelvoLiaTitleBinding receives them in that order,
    // after the title in slot 1.
    sViewsWithIds.put(com.dornerio.tbapp.R.id.right_line_no_margin, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PurchasedCoursesTitleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PurchasedCoursesTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // course_title is cast to TextView, while both line views are passed as plain View.
    super(bindingComponent, root, 0, (TextView) bindings[1], (View) bindings[2], (View) bindings[3]);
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
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing happen in one locked step. A bit set by a concurrent invalidateAll
      // therefore lands either before the snapshot or after the clear.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
