/*
 * Finds the question-number text and the mark-for-review check box of the question header and
 * keeps them as public final fields. mapBindings fills a 3-slot array using sViewsWithIds. The
 * private constructor casts slots 1 and 2 into the fields, tags the root, and schedules a first
 * rebind that does nothing but clear the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/asm_test_question_header.xml: finds the views of the inflated layout.
 */
public class AsmTestQuestionHeaderBinding extends ViewDataBinding {

  public final android.widget.TextView questionNumberText;
  public final android.widget.CheckBox markForReviewCb;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must agree with the casts in the private constructor; a mismatch throws a
    // ClassCastException when the header is built.
    sViewsWithIds.put(R.id.question_number_text, 1);
    sViewsWithIds.put(R.id.mark_for_review_cb, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public AsmTestQuestionHeaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AsmTestQuestionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, which is why onFieldChange never requests a
    // rebind.
    super(bindingComponent, root, 0);
    this.questionNumberText = (android.widget.TextView) bindings[1];
    this.markForReviewCb = (android.widget.CheckBox) bindings[2];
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
