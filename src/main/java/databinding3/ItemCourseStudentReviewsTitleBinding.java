/*
 * Collects the six views of a student reviews title layout and passes them to the parent binding
 * in slot order: three texts and three user images. The slots follow the alphabetical order of the
 * ids. The binding has no variables, so its rebind only resets mDirtyFlags.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_course_student_reviews_title.xml: finds the views of the inflated layout and fills the fields of CourseStudentsReviewsTitleBinding.
 */
public class ItemCourseStudentReviewsTitleBinding extends app.databinding3.CourseStudentsReviewsTitleBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is average_rating_text and slot 6 is third_user_image. The super call casts slots 1,
    // 3 and 4 to TextView and slots 2, 5 and 6 to ImageView.
    sViewsWithIds.put(R.id.average_rating_text, 1);
    sViewsWithIds.put(R.id.first_user_image, 2);
    sViewsWithIds.put(R.id.rating_text, 3);
    sViewsWithIds.put(R.id.reviews_title, 4);
    sViewsWithIds.put(R.id.second_user_image, 5);
    sViewsWithIds.put(R.id.third_user_image, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCourseStudentReviewsTitleBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 and the six ids in slots 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ItemCourseStudentReviewsTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]);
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
