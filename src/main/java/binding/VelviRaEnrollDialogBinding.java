/*
 * Holds the objects of the enroll dialog layout as public final fields, so callers reach them
 * without looking up views. The protected constructor is the only place they are set: a subclass
 * passes the root, its local field count and one object per field, and each is stored as given.
 * Four fields are views; the other five have class types declared elsewhere, and two of those five
 * share the type LayoutRetryBindingImpl.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of course_selling_enroll_dialog_fragment.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class VelviRaEnrollDialogBinding extends ViewDataBinding {
  public final android.widget.FrameLayout bottomBar;
  public final CourseSellingEnrollBuyCourseBinding buyCourseInclude;
  public final android.view.View closeDialog;
  public final androidx.recyclerview.widget.RecyclerView courseDetailsRV;
  public final databinding.LayoutRetryBindingImpl errorStateRespCont;
  public final IncludeExpiredSelectCourseBottomLayoutBinding expiredCourseLayout;
  public final LayoutLoadingProgressBinding loadingContainer;
  public final databinding.LayoutRetryBindingImpl noNetworkRespCont;
  public final android.widget.TextView velviRaHeaderTV;

  protected VelviRaEnrollDialogBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout bottomBar, CourseSellingEnrollBuyCourseBinding buyCourseInclude, android.view.View closeDialog, androidx.recyclerview.widget.RecyclerView courseDetailsRV, databinding.LayoutRetryBindingImpl errorStateRespCont, IncludeExpiredSelectCourseBottomLayoutBinding expiredCourseLayout, LayoutLoadingProgressBinding loadingContainer, databinding.LayoutRetryBindingImpl noNetworkRespCont, android.widget.TextView velviRaHeaderTV) {
    super(bindingComponent, root, localFieldCount);
    this.bottomBar = bottomBar;
    this.buyCourseInclude = buyCourseInclude;
    this.closeDialog = closeDialog;
    this.courseDetailsRV = courseDetailsRV;
    // errorStateRespCont and noNetworkRespCont have the same type, so the argument order alone
    // decides which container each one holds.
    this.errorStateRespCont = errorStateRespCont;
    this.expiredCourseLayout = expiredCourseLayout;
    this.loadingContainer = loadingContainer;
    this.noNetworkRespCont = noNetworkRespCont;
    this.velviRaHeaderTV = velviRaHeaderTV;
  }

}
