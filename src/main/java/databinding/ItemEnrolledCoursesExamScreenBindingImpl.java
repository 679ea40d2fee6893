/*
 * Casts four views, an image, two texts and a progress bar, out of the mapped array and passes
 * them to ItemEnrolledCoursesExamScreenBinding. sViewsWithIds is left empty here, so the five-slot
 * array is filled only by mapBindings' tag-based lookup of the layout's bound views; slot 0
 * belongs to the root. Flags are set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, which binds nothing else.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_enrolled_courses_exam_screen.xml: finds the views of the inflated layout and fills the fields of ItemEnrolledCoursesExamScreenBinding.
 */
public class ItemEnrolledCoursesExamScreenBindingImpl extends app.databinding2.ItemEnrolledCoursesExamScreenBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemEnrolledCoursesExamScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root plus four views at slots 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemEnrolledCoursesExamScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[4]);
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
