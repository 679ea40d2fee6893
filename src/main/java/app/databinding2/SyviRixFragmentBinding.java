package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of module_state_handling_fragment.xml: the views its callers use, as fields (the generated binding ModuleStateHandlingFragmentBindingImpl extends it).
 */
public abstract class SyviRixFragmentBinding extends ViewDataBinding {
  public final androidx.cardview.widget.CardView attemptedCard;
  public final android.widget.TextView availableFromTv;
  public final android.widget.Button backBtn;
  public final android.widget.FrameLayout belongsToCourseLayout;
  public final android.widget.FrameLayout contentLayout;
  public final android.widget.TextView correctTv;
  public final android.widget.Button enrollNowBtn;
  public final android.widget.TextView incorrectTv;
  public final android.widget.FrameLayout loadingLayout;
  public final android.widget.Button moduleCtaBtn;
  public final android.widget.FrameLayout nextActivityLayout;
  public final android.widget.TextView partialTv;
  public final androidx.cardview.widget.CardView pendingModuleCard;
  public final androidx.cardview.widget.CardView practiceCard;
  public final androidx.cardview.widget.CardView quizCard;
  public final android.widget.TextView rankTv;
  public final android.widget.FrameLayout resultsLayout;
  public final android.widget.TextView skippedTv;
  public final android.widget.FrameLayout statsLayout;
  public final androidx.cardview.widget.CardView testCard;
  public final android.widget.TextView totalStudentsTv;

  protected SyviRixFragmentBinding(Object bindingComponent, View root, int localFieldCount, androidx.cardview.widget.CardView attemptedCard, android.widget.TextView availableFromTv, android.widget.Button backBtn, android.widget.FrameLayout belongsToCourseLayout, android.widget.FrameLayout contentLayout, android.widget.TextView correctTv, android.widget.Button enrollNowBtn, android.widget.TextView incorrectTv, android.widget.FrameLayout loadingLayout, android.widget.Button moduleCtaBtn, android.widget.FrameLayout nextActivityLayout, android.widget.TextView partialTv, androidx.cardview.widget.CardView pendingModuleCard, androidx.cardview.widget.CardView practiceCard, androidx.cardview.widget.CardView quizCard, android.widget.TextView rankTv, android.widget.FrameLayout resultsLayout, android.widget.TextView skippedTv, android.widget.FrameLayout statsLayout, androidx.cardview.widget.CardView testCard, android.widget.TextView totalStudentsTv) {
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
