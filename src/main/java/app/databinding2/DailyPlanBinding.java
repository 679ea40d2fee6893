/*
 * Holds the daily plan screen's title, list, status container and an included module as final
 * fields, filled once by a subclass through the protected constructor.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_daily_plan.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class DailyPlanBinding extends ViewDataBinding {
  public final android.widget.TextView continueWhereYouLeftTitle;
  /**
   * Typed as IncludedBinding rather than View, so callers reach the included module's own views
   * through this binding instead of looking them up by id.
   */
  public final binding.IncludedBinding dailyPlanContinueWhereYouLeftModule;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.FrameLayout statusContainer;

  /**
   * Arguments are stored in the order given; the order only matters to subclasses, which must pass
   * the same views the field names refer to.
   */
  protected DailyPlanBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView continueWhereYouLeftTitle, binding.IncludedBinding dailyPlanContinueWhereYouLeftModule, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.FrameLayout statusContainer) {
    super(bindingComponent, root, localFieldCount);
    this.continueWhereYouLeftTitle = continueWhereYouLeftTitle;
    this.dailyPlanContinueWhereYouLeftModule = dailyPlanContinueWhereYouLeftModule;
    this.recyclerView = recyclerView;
    this.statusContainer = statusContainer;
  }

}
