/*
 * Holds the views of an image preview screen as final fields, each set once by the constructor. A
 * generated subclass finds the views, binds the included layout and passes them in.
 */
package doubtbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of image_preview_fragment.xml: the views its callers use, as fields (the generated binding ImagePreviewFragmentBinding extends it).
 */
public abstract class ImagePreviewBinding extends ViewDataBinding {
  /**
   * This field holds the binding of an included layout, not a view, so its own fields reach the
   * views inside it.
   */
  public final AcceptRejectLayoutBinding acceptReject;
  public final android.widget.Button answerBtn;
  public final android.widget.Button closeBtn;
  public final androidx.viewpager2.widget.ViewPager2 filterViewPager;
  public final android.widget.TextView pageCount;

  protected ImagePreviewBinding(Object bindingComponent, View root, int localFieldCount, AcceptRejectLayoutBinding acceptReject, android.widget.Button answerBtn, android.widget.Button closeBtn, androidx.viewpager2.widget.ViewPager2 filterViewPager, android.widget.TextView pageCount) {
    super(bindingComponent, root, localFieldCount);
    this.acceptReject = acceptReject;
    this.answerBtn = answerBtn;
    this.closeBtn = closeBtn;
    this.filterViewPager = filterViewPager;
    this.pageCount = pageCount;
  }
}
