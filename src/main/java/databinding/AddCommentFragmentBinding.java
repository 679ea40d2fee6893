/*
 * Exposes the seven views of the comment screen as final public fields. A subclass finds them in
 * the inflated layout and fills them once through the constructor. Every button here is typed as
 * Button, the list is a RecyclerView and the title is a TextView.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of add_comment_fragment.xml: the views its callers use, as fields (the generated binding AddCommentFragmentBindingImpl extends it).
 */
public abstract class AddCommentFragmentBinding extends ViewDataBinding {
  public final android.widget.Button addImageButton;
  public final android.widget.Button backButton;
  public final android.widget.Button cameraButton;
  public final android.widget.Button galleryButton;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.Button submitButton;
  public final android.widget.TextView titleText;

  /**
   * The parameters follow the field order, which must match the casts in
   * AddCommentFragmentBindingImpl. That class passes 0 for localFieldCount, so ViewDataBinding
   * tracks no observable fields.
   */
  protected AddCommentFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button addImageButton, android.widget.Button backButton, android.widget.Button cameraButton, android.widget.Button galleryButton, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.Button submitButton, android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.addImageButton = addImageButton;
    this.backButton = backButton;
    this.cameraButton = cameraButton;
    this.galleryButton = galleryButton;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }
}
