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
  public final android.view.View enrollCourseInclude;
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected WhatIsCoveredContentFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.view.View enrollCourseInclude, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.enrollCourseInclude = enrollCourseInclude;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

}
