/*
 * Maps the question details layout onto FragmentSubjectQuestionDetailsBinding. mapBindings fills a
 * three-slot array from sViewsWithIds. The constructor hands slot 1 to the base as the ViewPager
 * and wraps slot 2 in a new QuestionBottomNavViews. No values are ever bound: invalidateAll sets
 * the dirty flag and schedules executeBindings, which only clears it again.
 */
package savedbindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.saved.binding.FragmentSubjectQuestionDetailsBinding;
import com.dornerio.tbapp.R;

/**
 * Generated binding of layout fragment_subject_question_details (root tag "layout/fragment_subject_question_details_0").
 * It finds the views of the inflated layout by id; its views go to FragmentSubjectQuestionDetailsBinding. The layout has no variables.
 */
public class FragmentSubjectQuestionDetailsBindingImpl extends FragmentSubjectQuestionDetailsBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the array that mapBindings returns. Slot 0 is always the root,
    // so 3 slots cover the root, the pager and the bottom bar.
    sViewsWithIds.put(R.id.view_pager, 1);
    sViewsWithIds.put(R.id.bottom_nav, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSubjectQuestionDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentSubjectQuestionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ViewPager) bindings[1]
        , new app.saved.binding.QuestionBottomNavViews((android.view.View) bindings[2]));
    // The layout tag is cleared on root itself, since no separate root field is kept. setRootTag
    // then attaches this binding to it.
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
      // Returns true from construction until the first executeBindings runs, and again after each
      // invalidateAll.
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
