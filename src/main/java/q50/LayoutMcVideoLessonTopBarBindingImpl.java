/*
 * Finds an arrow view and two TextViews (sub_title and title) in the inflated root and passes them
 * in slot order to LayoutMcVideoLessonTopBarBinding. It then tags the root with this binding and
 * schedules one rebind that only clears the dirty flag.
 */
package q50;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_mc_video_lesson_top_bar.xml: finds the views of the inflated layout and fills the fields of LayoutMcVideoLessonTopBarBinding.
 */
public class LayoutMcVideoLessonTopBarBindingImpl extends databinding.LayoutMcVideoLessonTopBarBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The order is arrow_view 1, sub_title 2 and title 3, and the super call reads the slots in
    // this order.
    sViewsWithIds.put(R.id.arrow_view, 1);
    sViewsWithIds.put(R.id.sub_title, 2);
    sViewsWithIds.put(R.id.title, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutMcVideoLessonTopBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 is the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private LayoutMcVideoLessonTopBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // arrow_view is cast only to View, so a view of any type is accepted in slot 1.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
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
    // True while the flag set by invalidateAll is still there.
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
