package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of dashboard_item_your_targets.xml that its callers use, as fields (the generated binding DashboardItemYourTargetsBindingImpl extends it).
 */
public abstract class DashboardItemYourTargetsBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView targetsList;
  public final android.view.View targetsContainer;

  protected DashboardItemYourTargetsBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.recyclerview.widget.RecyclerView targetsList,
      android.view.View targetsContainer) {
    super(bindingComponent, root, localFieldCount);
    this.targetsList = targetsList;
    this.targetsContainer = targetsContainer;
  }

}
