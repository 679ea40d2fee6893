/*
 * Keeps a download row's button, icon, frame container and title text as final public fields. A
 * generated subclass finds these views in the inflated layout and hands them to the constructor,
 * which passes the root and field count on to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_placement_guide_download.xml: the views its callers use, as fields (the generated binding ItemPlacementGuideDownloadBinding extends it).
 */
public abstract class PlacementGuideDownloadBinding extends ViewDataBinding {
  public final android.widget.Button downloadButton;
  public final android.widget.ImageView downloadIcon;
  public final android.widget.FrameLayout guideContainer;
  public final android.widget.TextView guideTitle;

  /**
   * Each field is set only here and cannot change afterwards, so callers read the same view
   * objects for the binding's whole life.
   */
  protected PlacementGuideDownloadBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button downloadButton, android.widget.ImageView downloadIcon, android.widget.FrameLayout guideContainer, android.widget.TextView guideTitle) {
    super(bindingComponent, root, localFieldCount);
    this.downloadButton = downloadButton;
    this.downloadIcon = downloadIcon;
    this.guideContainer = guideContainer;
    this.guideTitle = guideTitle;
  }
}
