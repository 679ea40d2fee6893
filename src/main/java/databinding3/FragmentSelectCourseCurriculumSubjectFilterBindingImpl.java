/*
 * Hands the four views of a subject filter screen to the parent binding: three FrameLayouts named
 * for the loading, no-network and server-error states, plus the RecyclerView. mapBindings finds
 * them once by id. The constructor casts each slot and requests an initial rebind, which does no
 * more than reset the dirty flag.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_select_course_curriculum_subject_filter.xml: finds the views of the inflated layout and fills the fields of FragmentSelectCourseCurriculumSubjectFilterBinding.
 */
public class FragmentSelectCourseCurriculumSubjectFilterBindingImpl extends app.databinding3.FragmentSelectCourseCurriculumSubjectFilterBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The ids are put in name order, so the slots are loading_layout 1, no_network_layout 2,
    // recycler_view 3 and server_error_layout 4. The casts in the constructor depend on this
    // numbering.
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.no_network_layout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.server_error_layout, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSelectCourseCurriculumSubjectFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentSelectCourseCurriculumSubjectFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]);
    root.setTag(null);
    setRootTag(root);
    // invalidateAll sets the flag to 1 and calls requestRebind, which schedules a rebind instead
    // of running executeBindings inline.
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
