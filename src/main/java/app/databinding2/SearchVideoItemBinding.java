/*
 * Exposes a video search result's container, thumbnail, title, tag and live tag as final fields,
 * set once by a subclass through the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of search_video_item.xml that its callers use, as fields (the generated binding SearchVideoItemBindingImpl extends it).
 */
public abstract class SearchVideoItemBinding extends ViewDataBinding {
  /**
   * Typed only as View, so only View methods are reachable on it.
   */
  public final android.view.View videoContainer;
  public final android.widget.ImageView thumbnailImage;
  public final android.widget.TextView titleText;
  public final android.widget.TextView tagText;
  public final android.widget.TextView liveTagText;

  /**
   * Arguments are stored in order, and ViewDataBinding gets the component, the root and the count
   * of observed local fields.
   */
  protected SearchVideoItemBinding(Object bindingComponent, View root, int localFieldCount,
      android.view.View videoContainer,
      android.widget.ImageView thumbnailImage,
      android.widget.TextView titleText,
      android.widget.TextView tagText,
      android.widget.TextView liveTagText) {
    super(bindingComponent, root, localFieldCount);
    this.videoContainer = videoContainer;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.tagText = tagText;
    this.liveTagText = liveTagText;
  }

}
