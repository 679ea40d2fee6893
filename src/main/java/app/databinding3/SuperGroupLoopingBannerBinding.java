package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of super_group_looping_banner_item.xml that its callers use, as fields (the generated binding SuperGroupLoopingBannerItemBinding extends it).
 */
public abstract class SuperGroupLoopingBannerBinding extends ViewDataBinding {
  public final android.view.View indicator;

  protected SuperGroupLoopingBannerBinding(Object bindingComponent, View root, int localFieldCount,
      android.view.View indicator) {
    super(bindingComponent, root, localFieldCount);
    this.indicator = indicator;
  }

}
