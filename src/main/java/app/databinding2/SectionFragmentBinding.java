package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of dashboard_item_new_your_targets.xml: the views its callers use, as fields (the generated binding DashboardItemNewYourTargetsBindingImpl extends it).
 */
public abstract class SectionFragmentBinding extends ViewDataBinding {
  public final android.widget.Button addBtn;
  public final android.widget.Button exploreBtn;
  public final android.widget.ImageView popupIcon;
  public final android.view.View studentImages;
  public final android.widget.ImageView targetIv;

  protected SectionFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button addBtn, android.widget.Button exploreBtn, android.widget.ImageView popupIcon, android.view.View studentImages, android.widget.ImageView targetIv) {
    super(bindingComponent, root, localFieldCount);
    this.addBtn = addBtn;
    this.exploreBtn = exploreBtn;
    this.popupIcon = popupIcon;
    this.studentImages = studentImages;
    this.targetIv = targetIv;
  }
}
