/*
 * Gathers the views of a module state screen: three buttons, seven text views, four frame layouts
 * and seven nested bindings for the state cards, the course link and the next-activity row. The
 * constructor calls ViewDataBinding's constructor first and then stores the twenty-one arguments
 * in declaration order. Each field is final, so a subclass supplies every view once, at
 * construction.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of module_state_handling_fragment.xml: the views its callers use, as fields (the cards and the next-activity row are included layouts, bound by their own bindings) (the generated binding ModuleStateHandlingFragmentBindingImpl extends it).
 */
public abstract class SyviRixFragmentBinding extends ViewDataBinding {
  /**
   * Six of the seven nested bindings are typed as concrete Impl classes rather than abstract
   * bases, so this class depends on those classes directly; belongsToCourseLayout alone is held by
   * its base type.
   */
  public final databinding.LayoutPracticeModuleStateWithoutQuestionsBindingImpl attemptedCard;
  public final android.widget.TextView availableFromTv;
  public final android.widget.Button backBtn;
  public final databinding.LayoutBelongsToCourseBinding belongsToCourseLayout;
  public final android.widget.FrameLayout contentLayout;
  /**
   * correctTv, incorrectTv, partialTv, skippedTv, rankTv and totalStudentsTv are plain TextViews;
   * this class computes none of their text, so callers set every value themselves.
   */
  public final android.widget.TextView correctTv;
  public final android.widget.Button enrollNowBtn;
  public final android.widget.TextView incorrectTv;
  /**
   * loadingLayout, contentLayout, resultsLayout and statsLayout are the four FrameLayouts; nothing
   * here changes their visibility, so any switching between them is up to callers.
   */
  public final android.widget.FrameLayout loadingLayout;
  public final android.widget.Button moduleCtaBtn;
  public final databinding.IncludeNextActivityScheduleBindingImpl nextActivityLayout;
  public final android.widget.TextView partialTv;
  public final databinding.LayoutNotesModuleStateBindingImpl pendingModuleCard;
  public final databinding.LayoutPracticeModuleStateBindingImpl practiceCard;
  public final databinding.LayoutQuizStateBindingImpl quizCard;
  public final android.widget.TextView rankTv;
  public final android.widget.FrameLayout resultsLayout;
  public final android.widget.TextView skippedTv;
  public final android.widget.FrameLayout statsLayout;
  public final databinding.LayoutTestModuleStateBindingImpl testCard;
  public final android.widget.TextView totalStudentsTv;

  /**
   * Parameter order matches field order. Seven TextView and three Button parameters share types,
   * so a swapped pair compiles and binds the wrong view.
   */
  protected SyviRixFragmentBinding(Object bindingComponent, View root, int localFieldCount, databinding.LayoutPracticeModuleStateWithoutQuestionsBindingImpl attemptedCard, android.widget.TextView availableFromTv, android.widget.Button backBtn, databinding.LayoutBelongsToCourseBinding belongsToCourseLayout, android.widget.FrameLayout contentLayout, android.widget.TextView correctTv, android.widget.Button enrollNowBtn, android.widget.TextView incorrectTv, android.widget.FrameLayout loadingLayout, android.widget.Button moduleCtaBtn, databinding.IncludeNextActivityScheduleBindingImpl nextActivityLayout, android.widget.TextView partialTv, databinding.LayoutNotesModuleStateBindingImpl pendingModuleCard, databinding.LayoutPracticeModuleStateBindingImpl practiceCard, databinding.LayoutQuizStateBindingImpl quizCard, android.widget.TextView rankTv, android.widget.FrameLayout resultsLayout, android.widget.TextView skippedTv, android.widget.FrameLayout statsLayout, databinding.LayoutTestModuleStateBindingImpl testCard, android.widget.TextView totalStudentsTv) {
    super(bindingComponent, root, localFieldCount);
    this.attemptedCard = attemptedCard;
    this.availableFromTv = availableFromTv;
    this.backBtn = backBtn;
    this.belongsToCourseLayout = belongsToCourseLayout;
    this.contentLayout = contentLayout;
    this.correctTv = correctTv;
    this.enrollNowBtn = enrollNowBtn;
    this.incorrectTv = incorrectTv;
    this.loadingLayout = loadingLayout;
    this.moduleCtaBtn = moduleCtaBtn;
    this.nextActivityLayout = nextActivityLayout;
    this.partialTv = partialTv;
    this.pendingModuleCard = pendingModuleCard;
    this.practiceCard = practiceCard;
    this.quizCard = quizCard;
    this.rankTv = rankTv;
    this.resultsLayout = resultsLayout;
    this.skippedTv = skippedTv;
    this.statsLayout = statsLayout;
    this.testCard = testCard;
    this.totalStudentsTv = totalStudentsTv;
  }
}
