/*
 * Binds the generic question attempt layout to FragmentQuestionAttemptBinding. It hands that
 * constructor the sixteen views the static table maps by id to indices 1 to 16. Each argument is
 * cast from its own slot, so the parent's parameter order must follow the indices. No layouts are
 * included and no expressions are bound, so after construction the only state is the dirty flag,
 * which invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_test_attempt_generic_question.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class FragmentTestAttemptGenericQuestionBinding extends FragmentQuestionAttemptBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The ids are written with the full R class name. Each index is also the position of the
    // matching argument in the constructor call below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.R.id.timer_text, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.question_number_text, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.pos_marks_text, 3);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.neg_marks_text, 4);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.bookmark_iv, 5);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.marked_for_review_iv, 6);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.report_iv, 7);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.navigator_button, 8);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.question_content, 9);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.scroll_container, 10);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.scroll_view, 11);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.options_webview, 12);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.options_questions_webview, 13);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.jump_layout, 14);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.jump_text, 15);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.jump_icon, 16);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentTestAttemptGenericQuestionBinding(DataBindingComponent bindingComponent, View root) {
    // 17 is the root at index 0 plus the sixteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FragmentTestAttemptGenericQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 13 is cast to ObservableWebView, while index 12 stays a plain WebView.
    // options_questions_webview must therefore be that subclass in the layout, or construction
    // fails with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[10]
        , (androidx.core.widget.NestedScrollView) bindings[11]
        , (android.webkit.WebView) bindings[12]
        , (com.dornerio.tbapp.base_question.ObservableWebView) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[16]);
    // Removes the layout's tag from the root and stores this binding there instead, so looking up
    // the binding from the root view returns this object.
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
