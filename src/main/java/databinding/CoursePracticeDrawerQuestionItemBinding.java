/*
 * Binds one question row of the practice drawer. Two TextViews, the question number and the
 * question text, go from slots 1 and 2 into the LeaderBoardBinding base. setClickListener and
 * setQuestion store their argument on the base's field and mark bit 0x1 dirty before asking for a
 * rebind. executeBindings only clears the flag, so the listener is not attached to any view here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_practice_drawer_question_item.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.LeaderBoardBinding.
 */
public class CoursePracticeDrawerQuestionItemBinding extends app.databinding2.LeaderBoardBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.question_number_tv, 1);
    sViewsWithIds.put(R.id.question_tv, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CoursePracticeDrawerQuestionItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private CoursePracticeDrawerQuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setClickListener(Object clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // OR keeps any bit already set. A setter called on a fresh binding leaves the flag at 0x1,
      // the same value invalidateAll writes.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setQuestion(Object question) {
    this.question = question;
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
      // The flag is read under the lock because the setters and executeBindings change it under
      // the same monitor.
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
