/*
 * Holds four things a dashboard screen reads: an error frame, a plain View, a nested binding and a
 * recycler view of course elements. The constructor stores each one once, as passed by a subclass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_purchased_course_select_dashboard.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class FragmentPurchasedCourseSelectDashboardBinding extends ViewDataBinding {
  public final android.widget.FrameLayout errorLayout;
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  public final android.view.View llNextActivityModuleDetails;
  /**
   * A binding object rather than a view, so callers go through its fields to reach the views it
   * holds.
   */
  public final binding.IncludedBinding nextActivityLayout;
  public final androidx.recyclerview.widget.RecyclerView rvCourseElements;

  protected FragmentPurchasedCourseSelectDashboardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout errorLayout, android.view.View llNextActivityModuleDetails, binding.IncludedBinding nextActivityLayout, androidx.recyclerview.widget.RecyclerView rvCourseElements) {
    super(bindingComponent, root, localFieldCount);
    this.errorLayout = errorLayout;
    this.llNextActivityModuleDetails = llNextActivityModuleDetails;
    this.nextActivityLayout = nextActivityLayout;
    this.rvCourseElements = rvCourseElements;
  }

}
