/*
 * Gives callers typed access to the views of one vertical card item. The constructor receives each
 * view already found, passes the binding component, root and local field count to ViewDataBinding,
 * and stores the views once in final fields. VerticalCardBindingImpl fills them from its view
 * lookup.
 */
package nz;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_vertical_card.xml: the views its callers use, as fields (the generated binding VerticalCardBindingImpl extends it).
 */
public abstract class VerticalCardBinding extends ViewDataBinding {
  public final android.widget.FrameLayout cardContainer;
  public final android.widget.TextView groupTitleTv;
  /**
   * Typed as a plain View, so this field carries only the View API, whatever widget the layout
   * puts under that id.
   */
  public final android.view.View groupTitleView;
  public final android.widget.ImageView mainIv;
  public final android.widget.Button menuButton;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.ImageView saveIv;
  public final android.widget.TextView subTitleTv;
  public final android.widget.TextView titleTv;

  /**
   * The views must come in field order. groupTitleTv, subTitleTv and titleTv are all TextViews, so
   * passing them in the wrong order still compiles but fills the wrong text views.
   */
  protected VerticalCardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout cardContainer, android.widget.TextView groupTitleTv, android.view.View groupTitleView, android.widget.ImageView mainIv, android.widget.Button menuButton, android.widget.ProgressBar progressBar, android.widget.ImageView saveIv, android.widget.TextView subTitleTv, android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.cardContainer = cardContainer;
    this.groupTitleTv = groupTitleTv;
    this.groupTitleView = groupTitleView;
    this.mainIv = mainIv;
    this.menuButton = menuButton;
    this.progressBar = progressBar;
    this.saveIv = saveIv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }
}
