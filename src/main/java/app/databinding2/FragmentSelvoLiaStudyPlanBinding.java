/*
 * Maps the study-plan layout's banner, tab strip and pager into StudyPlanBinding through a
 * three-entry id table. It then marks itself dirty so the first rebind is scheduled.
 * executeBindings evaluates nothing and only clears the flag, so hasPendingBindings is true only
 * between those two points.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_purchased_course_study_plan.xml: finds the views of the inflated layout and fills the fields of StudyPlanBinding.
 */
public class FragmentSelvoLiaStudyPlanBinding extends StudyPlanBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.study_plan_banner, 1);
    sViewsWithIds.put(R.id.study_plan_tl, 2);
    sViewsWithIds.put(R.id.study_plan_vp, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSelvoLiaStudyPlanBinding(DataBindingComponent bindingComponent, View root) {
    // Passes null for the included-layouts table, so no include is mapped. There are four slots,
    // with the ids filling 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentSelvoLiaStudyPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match StudyPlanBinding's constructor: banner, tab layout, then view
    // pager.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]);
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
      // True from construction until the first executeBindings sets the flag to 0.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because there are no observable fields to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
