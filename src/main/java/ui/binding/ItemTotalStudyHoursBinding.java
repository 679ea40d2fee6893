package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_total_study_hours.xml: the views its callers use, as fields (the generated binding ItemTotalStudyHoursBindingImpl extends it).
 */
public abstract class ItemTotalStudyHoursBinding extends ViewDataBinding {
  public final androidx.compose.ui.platform.ComposeView composeView;
  public final LayoutWatchLogsGraphBinding graph;

  protected ItemTotalStudyHoursBinding(Object bindingComponent, View root, int localFieldCount, androidx.compose.ui.platform.ComposeView composeView, LayoutWatchLogsGraphBinding graph) {
    super(bindingComponent, root, localFieldCount);
    this.composeView = composeView;
    this.graph = graph;
  }
}
