package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_purchased_course_study_plan.xml: the views its callers use, as fields (the generated binding FragmentSelvoLiaStudyPlanBinding extends it).
 */
public abstract class StudyPlanBinding extends ViewDataBinding {
  public final android.view.View studyPlanBanner;
  public final com.google.android.material.tabs.TabLayout studyPlanTl;
  public final androidx.viewpager2.widget.ViewPager2 studyPlanVp;

  protected StudyPlanBinding(Object bindingComponent, View root, int localFieldCount, android.view.View studyPlanBanner, com.google.android.material.tabs.TabLayout studyPlanTl, androidx.viewpager2.widget.ViewPager2 studyPlanVp) {
    super(bindingComponent, root, localFieldCount);
    this.studyPlanBanner = studyPlanBanner;
    this.studyPlanTl = studyPlanTl;
    this.studyPlanVp = studyPlanVp;
  }
}
