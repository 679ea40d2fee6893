package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_free_demo_title.xml: the views its callers use, as fields (the generated binding ItemFreeDemoTitleBinding extends it).
 */
public abstract class FreeDemoTitleBinding extends ViewDataBinding {
  public final android.view.View freeTag;
  public final android.widget.TextView titleTv;
  public final android.widget.ImageView viewAllIv;
  public final android.widget.TextView viewAllTv;

  protected FreeDemoTitleBinding(Object bindingComponent, View root, int localFieldCount, android.view.View freeTag, android.widget.TextView titleTv, android.widget.ImageView viewAllIv, android.widget.TextView viewAllTv) {
    super(bindingComponent, root, localFieldCount);
    this.freeTag = freeTag;
    this.titleTv = titleTv;
    this.viewAllIv = viewAllIv;
    this.viewAllTv = viewAllTv;
  }
}
