package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_report_video_item.xml that its callers use, as fields (the generated binding ItemReportVideoItemBindingImpl extends it).
 */
public abstract class ItemReportVideoBinding extends ViewDataBinding {
  public final android.widget.CheckBox checkBox;

  protected ItemReportVideoBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.CheckBox checkBox) {
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
  }

}
