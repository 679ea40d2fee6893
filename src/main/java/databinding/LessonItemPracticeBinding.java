/*
 * Base type for a practice row: it exposes ten views of the inflated layout as final public
 * fields, assigned once in the constructor in the order the subclass casts them out of slots 1 to
 * 10. One is a ProgressBar, one an ImageView, four are TextViews and four are plain Views.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of lesson_item_practice.xml: the views its callers use, as fields (the generated binding LessonItemPracticeBindingImpl extends it).
 */
public abstract class LessonItemPracticeBinding extends ViewDataBinding {
  public final android.widget.ProgressBar e0;
  public final android.view.View f0;
  public final android.widget.ImageView g0;
  public final android.view.View h0;
  public final android.widget.TextView H;
  public final android.view.View B;
  public final android.view.View I;
  public final android.widget.TextView Z;
  public final android.widget.TextView G;
  public final android.widget.TextView C;

  /**
   * Several parameters share a type, such as the four TextViews, so a reordering compiles but
   * attaches the wrong view.
   */
  protected LessonItemPracticeBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ProgressBar e0, android.view.View f0, android.widget.ImageView g0, android.view.View h0, android.widget.TextView H, android.view.View B, android.view.View I, android.widget.TextView Z, android.widget.TextView G, android.widget.TextView C) {
    super(bindingComponent, root, localFieldCount);
    this.e0 = e0;
    this.f0 = f0;
    this.g0 = g0;
    this.h0 = h0;
    this.H = H;
    this.B = B;
    this.I = I;
    this.Z = Z;
    this.G = G;
    this.C = C;
  }
}
