package layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_masterclass_view_on_super_dashboard.xml: the views its callers use, as fields (the generated binding ItemMasterclassViewOnWeldaFenBinding extends it).
 */
public abstract class ItemMasterclassViewOnSuperDashboardBinding extends ViewDataBinding {
  public final androidx.compose.ui.platform.ComposeView composeView;

  protected ItemMasterclassViewOnSuperDashboardBinding(Object bindingComponent, View root, int localFieldCount, androidx.compose.ui.platform.ComposeView composeView) {
    super(bindingComponent, root, localFieldCount);
    this.composeView = composeView;
  }
}
