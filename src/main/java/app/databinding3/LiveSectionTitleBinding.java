package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_live_title_section.xml that its callers use, as fields (the generated binding ItemLiveTitleSectionBinding extends it).
 */
public abstract class LiveSectionTitleBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;
  public final android.widget.TextView viewAllTv;
  public final android.view.View dividerView;

  protected LiveSectionTitleBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleTv,
      android.widget.TextView viewAllTv,
      android.view.View dividerView) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
    this.viewAllTv = viewAllTv;
    this.dividerView = dividerView;
  }

}
