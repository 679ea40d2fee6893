/*
 * Wraps an inflated similar-course row: mapBindings fills a four-slot array from the three ids in
 * sViewsWithIds, and the private constructor casts slots 1 to 3 into button, container and
 * ivBanner before tagging the root and flagging a first bind. setModel stores the model and marks
 * bit 0x1 dirty; executeBindings clears mDirtyFlags and writes to no view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/lesson_entities_skipped_similar_course.xml: finds the views of the inflated layout and fills the fields of LessonEntitiesSkippedSimilarCourseBinding.
 */
public class LessonEntitiesSkippedSimilarCourseBindingImpl extends LessonEntitiesSkippedSimilarCourseBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.iv_banner, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LessonEntitiesSkippedSimilarCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
    // A view missing from the layout leaves its slot null, so its field is null; a view of another
    // type fails its cast in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private LessonEntitiesSkippedSimilarCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setModel(Object model) {
    this.model = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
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
    // No observable is registered, since the local field count passed up is 0, so there is no
    // change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
