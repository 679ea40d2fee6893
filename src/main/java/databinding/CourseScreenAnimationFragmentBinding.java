/*
 * Binds the course screen animation layout. The id table sends the free course purchase
 * RecyclerView to slot 1 and the start preparing button to slot 2. mapBindings fills a three-slot
 * array from the inflated root, and the constructor hands both views to CourseServiceBinding,
 * which keeps them as public final fields. The dirty flag is the only other state.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_screen_animation_fragment.xml: finds the views of the inflated layout and fills the fields of CourseServiceBinding.
 */
public class CourseScreenAnimationFragmentBinding extends CourseServiceBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.free_course_purchase_rv, 1);
    sViewsWithIds.put(R.id.start_preparing_cta_btn, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CourseScreenAnimationFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private CourseScreenAnimationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.Button) bindings[2]);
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
      // Returning from inside synchronized still releases the lock, so this reads the flag the
      // same way as the if-form used in other bindings here.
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
