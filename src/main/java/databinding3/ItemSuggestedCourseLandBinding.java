/*
 * Binds the landscape variant of a suggested-course layout, looking up seven views by id and
 * passing them to the SuggestedCourseBinding superclass constructor. sViewsWithIds maps each id to
 * an index, mapBindings places each view at its index, and the private constructor casts the views
 * in index order. After tagging the root it calls invalidateAll, and executeBindings only clears
 * the flag and sets no view content.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout-land/item_suggested_course.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding3.SuggestedCourseBinding.
 */
public class ItemSuggestedCourseLandBinding extends app.databinding3.SuggestedCourseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Indices run from 1 to 7 with no gaps. Adding a view means a new index here, a larger size in
    // the mapBindings call and a matching argument in the constructor.
    sViewsWithIds.put(R.id.courseLogoIV, 1);
    sViewsWithIds.put(R.id.courseTitleTv, 2);
    sViewsWithIds.put(R.id.labelTv, 3);
    sViewsWithIds.put(R.id.featureTv, 4);
    sViewsWithIds.put(R.id.classesCountTv, 5);
    sViewsWithIds.put(R.id.questionsCountTv, 6);
    sViewsWithIds.put(R.id.notesCountTv, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemSuggestedCourseLandBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemSuggestedCourseLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast order follows the superclass parameters: an ImageView at 1, then TextViews at 2 to
    // 7. A view of another type at one of these ids raises ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]);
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
