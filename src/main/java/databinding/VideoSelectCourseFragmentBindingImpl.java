/*
 * Maps six ids of the course-selection layout to slots 1 to 6 and builds the fields of
 * bindings.VideoSelectCourseBinding from them. The error, loading and no-network views are wrapped
 * in binding.EmptyStateErrorBinding2, binding.ProgressBarBinding and
 * binding.EmptyStateNoNetworkBinding, while the button, list and subtitle are passed cast to their
 * widget types. Construction then tags the root and marks the binding dirty, and executeBindings
 * only resets the flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/video_select_course_fragment.xml: finds the views of the inflated layout and fills the fields of VideoSelectCourseBinding.
 */
public class VideoSelectCourseFragmentBindingImpl extends bindings.VideoSelectCourseBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.error_state, 1);
    sViewsWithIds.put(R.id.know_more_button, 2);
    sViewsWithIds.put(R.id.loading_state, 3);
    sViewsWithIds.put(R.id.no_network_state, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.subtitle, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public VideoSelectCourseFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 7 covers the root in slot 0 and the six ids in slots 1 to 6; null is passed as the
    // include table because none is declared.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private VideoSelectCourseFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument reads the slot its id was given above. For example, know_more_button is slot
    // 2, so bindings[2] is cast to Button; a mismatch fails the cast during construction.
    super(bindingComponent, root, 0
        , new binding.EmptyStateErrorBinding2(bindingComponent, (android.view.View) bindings[1])
        , (android.widget.Button) bindings[2]
        , new binding.ProgressBarBinding(bindingComponent, (android.view.View) bindings[3])
        , new binding.EmptyStateNoNetworkBinding(bindingComponent, (android.view.View) bindings[4])
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[6]);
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
