/*
 * Holds the views of one day row as final fields: header, date, progress, badge, expanding
 * section, shimmer container and the nested module list. A subclass passes them once through the
 * protected constructor, and callers read them directly.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of purchased_course_new_recyclerview_item.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class DailyPlanDayBinding extends ViewDataBinding {
  public final android.widget.TextView dateText;
  public final android.widget.ImageView expandArrow;
  /**
   * One of three FrameLayout fields (with headerLayout and shimmerContainer); all share a type, so
   * only the argument order in the constructor tells them apart.
   */
  public final android.widget.FrameLayout expandedSection;
  public final android.widget.FrameLayout headerLayout;
  public final androidx.recyclerview.widget.RecyclerView modulesRecyclerView;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.TextView progressText;
  public final android.widget.FrameLayout shimmerContainer;
  public final android.view.View todayBadge;

  /**
   * The parameters are positional and several repeat the same type, so swapped arguments compile
   * silently; keep the call order identical to this list.
   */
  protected DailyPlanDayBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView dateText, android.widget.ImageView expandArrow, android.widget.FrameLayout expandedSection, android.widget.FrameLayout headerLayout, androidx.recyclerview.widget.RecyclerView modulesRecyclerView, android.widget.ProgressBar progressBar, android.widget.TextView progressText, android.widget.FrameLayout shimmerContainer, android.view.View todayBadge) {
    super(bindingComponent, root, localFieldCount);
    this.dateText = dateText;
    this.expandArrow = expandArrow;
    this.expandedSection = expandedSection;
    this.headerLayout = headerLayout;
    this.modulesRecyclerView = modulesRecyclerView;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.shimmerContainer = shimmerContainer;
    this.todayBadge = todayBadge;
  }

}
