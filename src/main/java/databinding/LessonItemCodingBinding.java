/*
 * Base type for the coding lesson row: it exposes ten views of the inflated layout as final public
 * fields, set once in the constructor from the views the subclass casts out of its bindings array.
 * They cover the autoStart frame and progress bar, the connector view, the cta button, icon and
 * text, the item frame, the module status icon and the position and title texts.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of lesson_item_coding.xml: the views its callers use, as fields (the generated binding LessonItemCodingBindingImpl extends it).
 */
public abstract class LessonItemCodingBinding extends ViewDataBinding {
  public final android.widget.FrameLayout autoStartLayout;
  public final android.widget.ProgressBar autoStartProgress;
  public final android.view.View connectorView;
  public final android.widget.Button ctaButton;
  public final android.widget.ImageView ctaIconIv;
  public final android.widget.TextView ctaTv;
  public final android.widget.FrameLayout itemLayout;
  public final android.widget.ImageView moduleStatusIv;
  public final android.widget.TextView positionTv;
  public final android.widget.TextView titleTv;

  /**
   * The parameter order must match the casts in the subclass, which pass slots 1 to 10 in this
   * order; swapping two views of the same type, such as positionTv and titleTv, would compile but
   * bind the wrong view.
   */
  protected LessonItemCodingBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout autoStartLayout, android.widget.ProgressBar autoStartProgress, android.view.View connectorView, android.widget.Button ctaButton, android.widget.ImageView ctaIconIv, android.widget.TextView ctaTv, android.widget.FrameLayout itemLayout, android.widget.ImageView moduleStatusIv, android.widget.TextView positionTv, android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.autoStartLayout = autoStartLayout;
    this.autoStartProgress = autoStartProgress;
    this.connectorView = connectorView;
    this.ctaButton = ctaButton;
    this.ctaIconIv = ctaIconIv;
    this.ctaTv = ctaTv;
    this.itemLayout = itemLayout;
    this.moduleStatusIv = moduleStatusIv;
    this.positionTv = positionTv;
    this.titleTv = titleTv;
  }
}
