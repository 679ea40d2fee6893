package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of what_is_covered_content_fragment.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class WhatIsCoveredContentFragmentBinding extends ViewDataBinding {
  public final EnrollCourseViews enrollCourseInclude;
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected WhatIsCoveredContentFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.view.View enrollCourseInclude, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.enrollCourseInclude = new EnrollCourseViews(enrollCourseInclude);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /** The included enroll bar of a skill course: its root, the book-a-call button and the enroll button. */
  public static final class EnrollCourseViews {
    public final View root;
    public final android.widget.TextView startDemoBt;
    public final android.widget.TextView enrollBt;

    EnrollCourseViews(View root) {
      this.root = root;
      startDemoBt = root.findViewById(R.id.start_demo_bt);
      enrollBt = root.findViewById(R.id.enroll_bt);
    }
  }

}
