/*
 * Keeps a testimonial card's views as final public fields: exam details, student name and
 * testimonial text, plus the profile photo. The constructor fills them from a generated subclass.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of tbselect_selections_at_testbook_item.xml: the views its callers use, as fields (the generated binding HeaderIncludeBinding extends it).
 */
public abstract class SelectionsAtTestbookItemBinding extends ViewDataBinding {
  public final android.widget.TextView examDetailsTv;
  public final android.widget.TextView studentNameTv;
  public final android.widget.ImageView studentProfilePhotoIv;
  public final android.widget.TextView testimonialTv;

  /**
   * Three of the four parameters are TextViews, so their order must match the subclass's call, or
   * the texts would land in the wrong view.
   */
  protected SelectionsAtTestbookItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView examDetailsTv, android.widget.TextView studentNameTv, android.widget.ImageView studentProfilePhotoIv, android.widget.TextView testimonialTv) {
    super(bindingComponent, root, localFieldCount);
    this.examDetailsTv = examDetailsTv;
    this.studentNameTv = studentNameTv;
    this.studentProfilePhotoIv = studentProfilePhotoIv;
    this.testimonialTv = testimonialTv;
  }
}
