/*
 * Binds one course progress row. Four ids map to slots 1–4 of a five-slot array, and the
 * constructor passes a title TextView, a ProgressBar and two more TextViews to the base of the
 * same simple name in app.databinding2. Because the simple name is reused, the extends clause must
 * name the base fully qualified. The first rebind only clears the dirty flag, and no progress
 * value is set on the bar here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_progress_item.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.CourseProgressItemBinding.
 */
public class CourseProgressItemBinding extends app.databinding2.CourseProgressItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
    sViewsWithIds.put(R.id.progress_tv, 3);
    sViewsWithIds.put(R.id.status_tv, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CourseProgressItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CourseProgressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // super must come first in the constructor, so the casts run inline as its arguments rather
    // than as separate statements.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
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
