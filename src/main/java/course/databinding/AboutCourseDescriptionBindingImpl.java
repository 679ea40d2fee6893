/*
 * Connects the course description row's layout to its binding: finds the recycler and the two text
 * views of the inflated root by id and hands them to the superclass fields. It binds no
 * expressions, so its update cycle only tracks whether a pass is pending.
 */
package course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/about_the_course_description_item.xml: finds the views of the inflated layout and fills the fields of AboutCourseDescriptionBinding.
 */
public class AboutCourseDescriptionBindingImpl extends AboutCourseDescriptionBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id gets an array slot: the table is slot 1, desc slot 2 and title slot 3. The
    // constructor reads the slots back in this order.
    sViewsWithIds.put(R.id.course_detail_getting_live_table, 1);
    sViewsWithIds.put(R.id.desc, 2);
    sViewsWithIds.put(R.id.title, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public AboutCourseDescriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 4 is one more than the highest slot, 3, so every slot fits in the array that
    // mapBindings fills.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private AboutCourseDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    // Clears the root's plain tag before setRootTag stores this binding on the root, so the
    // binding can later be found from the root view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flags start with every bit set and drop to one bit here. Either value is nonzero, so
      // hasPendingBindings reports true until executeBindings runs.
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
    // Nothing is applied. Clearing the flags ends the pending pass, so hasPendingBindings turns
    // false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
