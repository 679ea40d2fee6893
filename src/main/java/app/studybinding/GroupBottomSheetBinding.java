package app.studybinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of group_bottom_sheet_dialog.xml: the views its callers use, as fields (the generated binding GroupBottomSheetDialogBinding extends it).
 */
public abstract class GroupBottomSheetBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView rvSubTab;
  public final android.widget.TextView tvTitle;
  public final android.widget.ImageView ivClose;

  protected GroupBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView rvSubTab, android.widget.TextView tvTitle, android.widget.ImageView ivClose) {
    super(bindingComponent, root, localFieldCount);
    this.rvSubTab = rvSubTab;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
  }
}
