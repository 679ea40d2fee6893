package app.saved.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds the views of layout fragment_subject_question_details that its callers use.
 * The layout's generated binding, FragmentSubjectQuestionDetailsBindingImpl, fills each field once from the inflated views.
 */
public abstract class FragmentSubjectQuestionDetailsBinding extends ViewDataBinding {
  public final ViewPager viewPager;
  public final QuestionBottomNavViews bottomNav;

  protected FragmentSubjectQuestionDetailsBinding(Object bindingComponent, View root, int localFieldCount, ViewPager viewPager, QuestionBottomNavViews bottomNav) {
    super(bindingComponent, root, localFieldCount);
    this.viewPager = viewPager;
    this.bottomNav = bottomNav;
  }
}
