package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of purchased_courses_fragment.xml: the views its callers use, as fields (the generated binding PurchasedCoursesFragmentBindingImpl extends it).
 */
public abstract class PurchasedCoursesFragmentBinding extends ViewDataBinding {
  public final com.google.android.material.tabs.TabLayout purchasedCoursesTl;
  public final androidx.viewpager2.widget.ViewPager2 purchasedCoursesVp;

  protected PurchasedCoursesFragmentBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.tabs.TabLayout purchasedCoursesTl, androidx.viewpager2.widget.ViewPager2 purchasedCoursesVp) {
    super(bindingComponent, root, localFieldCount);
    this.purchasedCoursesTl = purchasedCoursesTl;
    this.purchasedCoursesVp = purchasedCoursesVp;
  }
}
