/*
 * Binds the quiz-state layout. mapBindings collects the root and three id-mapped views, and the
 * private constructor stores the name, question-count and duration TextViews as public fields.
 * invalidateAll then requests a rebind. No expressions are bound, so a rebind changes no view, and
 * callers write the quiz values through the fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_quiz_state.xml: finds the views of the inflated layout and fills
 * its fields (a quiz: its name, question count and duration).
 */
public class LayoutQuizStateBindingImpl extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.quiz_name_tv, 1);
    sViewsWithIds.put(R.id.question_count_tv, 2);
    // Slots 1 to 3 set which array entry each field reads in the private constructor; slot 0 stays
    // the root.
    sViewsWithIds.put(R.id.duration_tv, 3);
  }

  public final android.widget.TextView quizNameTv;
  public final android.widget.TextView questionCountTv;
  public final android.widget.TextView durationTv;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutQuizStateBindingImpl(DataBindingComponent bindingComponent, View root) {
    // A size of 4 covers the root at slot 0 plus the three mapped views at slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutQuizStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.quizNameTv = (android.widget.TextView) bindings[1];
    this.questionCountTv = (android.widget.TextView) bindings[2];
    this.durationTv = (android.widget.TextView) bindings[3];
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
    // Clearing to 0 is the only work done here, as the layout binds no expressions; after this,
    // hasPendingBindings returns false until invalidateAll runs again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
