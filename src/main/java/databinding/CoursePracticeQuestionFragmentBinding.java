/*
 * Binds the practice question screen to its web view. The id table sends
 * course_practice_question_wv to slot 1 of a two-slot array, and the constructor stores that view,
 * as an ObservableWebView, in the public final field cytaNoQuestionWv. Unlike most bindings in
 * this package, it extends ViewDataBinding directly and declares the field itself.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of course_practice_question_fragment.xml: the views its callers use, with their ids, found in the inflated layout
 * (cytaNoQuestionWv is the question's web view, course_practice_question_wv, that CytaNoQuestionFragment also finds by id).
 */
public class CoursePracticeQuestionFragmentBinding extends ViewDataBinding {
  public final com.dornerio.tbapp.base_question.ObservableWebView cytaNoQuestionWv;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.course_practice_question_wv, 1);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CoursePracticeQuestionFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private CoursePracticeQuestionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The field is final, so it is set once here. A view of another class under that id fails this
    // cast during construction.
    this.cytaNoQuestionWv = (com.dornerio.tbapp.base_question.ObservableWebView) bindings[1];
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
      // Zero means no rebind is pending, so hasPendingBindings returns false until invalidateAll
      // sets bit 0x1 again.
      mDirtyFlags = 0;
    }
  }
}
