/*
 * Holds the icon and title of a course search row, which CourseCardViewHolder fills. mapBindings
 * places the views by id into a three-slot array. The constructor casts slot 1 to ImageView and
 * slot 2 to TextView. A dirty flag marks a pending rebind, and that rebind only clears the flag.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_all_search_courses.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemAllSearchCoursesBinding extends ViewDataBinding {
  public final android.widget.ImageView courseIcon;
  public final android.widget.TextView courseTitle;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.course_icon, 1);
    // The casts depend on these slots: course_icon must be an ImageView and course_title a
    // TextView in the layout, or the constructor throws ClassCastException.
    sViewsWithIds.put(R.id.course_title, 2);
  }

  /**
   * Starts as all ones, but invalidateAll in the constructor sets it to 1 before any caller can
   * read it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemAllSearchCoursesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemAllSearchCoursesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.courseIcon = (android.widget.ImageView) bindings[1];
    this.courseTitle = (android.widget.TextView) bindings[2];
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
    // Returns false because no fields are observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    // All three methods read and write the flag under this binding's lock.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
