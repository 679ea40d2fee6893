/*
 * Maps the inflated layout into a three-slot array, with the root in slot 0 and the ids in
 * sViewsWithIds at slots 1 and 2, and passes those two to the parent as its FrameLayout and
 * TextView. The root is not kept in a field; its tag is cleared and the binding is linked to it
 * with setRootTag. invalidateAll marks the binding dirty, and executeBindings only clears the
 * mark, as there are no expressions.
 */
package app.scholarship.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/scholarship_test_successful_question_item.xml: finds the views of the inflated layout and fills the fields of ScholarshipTestSuccessfulQuestionItemBinding.
 */
public class ScholarshipTestSuccessfulQuestionItemBindingImpl extends ScholarshipTestSuccessfulQuestionItemBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.options_container, 1);
    sViewsWithIds.put(R.id.question_text, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ScholarshipTestSuccessfulQuestionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are no included layouts, hence null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ScholarshipTestSuccessfulQuestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[2]);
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
      // Read under the same lock that invalidateAll and executeBindings write it with.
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
