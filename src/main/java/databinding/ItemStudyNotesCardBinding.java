/*
 * Holds eleven views of a card row as public final fields, set once by the protected constructor
 * that a generated subclass calls after finding the views by id. Callers read the fields directly.
 * The class itself binds no data and passes only the component, root and local field count up to
 * ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_study_notes_card.xml: the views its callers use, as fields (the generated binding ItemStudyNotesCardBindingImpl extends it).
 */
public abstract class ItemStudyNotesCardBinding extends ViewDataBinding {
  public final android.widget.FrameLayout cardLayout;
  public final android.widget.ImageView saveIv;
  public final android.widget.ImageView shareIv;
  public final android.widget.ImageView studentsPicIv1;
  public final android.widget.ImageView studentsPicIv2;
  public final android.widget.ImageView studentsPicIv3;
  public final android.widget.TextView totalReadTv;
  public final android.widget.TextView titleTv;
  public final android.widget.TextView subTitleTv;
  public final android.widget.ImageView seenIv;
  public final android.widget.RelativeLayout studentsPicRl;

  /**
   * Parameter order must match the subclass's casts of bindings[1] through bindings[11]. Swapping
   * two views of the same type, such as the three student ImageViews, still compiles but binds the
   * wrong views.
   */
  protected ItemStudyNotesCardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout cardLayout, android.widget.ImageView saveIv, android.widget.ImageView shareIv, android.widget.ImageView studentsPicIv1, android.widget.ImageView studentsPicIv2, android.widget.ImageView studentsPicIv3, android.widget.TextView totalReadTv, android.widget.TextView titleTv, android.widget.TextView subTitleTv, android.widget.ImageView seenIv, android.widget.RelativeLayout studentsPicRl) {
    super(bindingComponent, root, localFieldCount);
    this.cardLayout = cardLayout;
    this.saveIv = saveIv;
    this.shareIv = shareIv;
    this.studentsPicIv1 = studentsPicIv1;
    this.studentsPicIv2 = studentsPicIv2;
    this.studentsPicIv3 = studentsPicIv3;
    this.totalReadTv = totalReadTv;
    this.titleTv = titleTv;
    this.subTitleTv = subTitleTv;
    this.seenIv = seenIv;
    this.studentsPicRl = studentsPicRl;
  }
}
