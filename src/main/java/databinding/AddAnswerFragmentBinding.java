/*
 * Holds the seven views of the answer screen as final public fields, so callers reach them
 * directly. A subclass finds the views in the inflated layout and passes them up through the
 * constructor, which stores each one unchanged. backButton, addImageButton, cameraButton and
 * galleryButton are typed only as View.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of add_answer_fragment.xml: the views its callers use, as fields (the generated binding AddAnswerFragmentBindingImpl extends it).
 */
public abstract class AddAnswerFragmentBinding extends ViewDataBinding {
  public final android.view.View backButton;
  public final android.widget.TextView titleText;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.view.View addImageButton;
  public final android.view.View cameraButton;
  public final android.view.View galleryButton;
  public final android.widget.Button postButton;

  /**
   * The parameter order must match the casts in AddAnswerFragmentBindingImpl. localFieldCount is
   * passed to ViewDataBinding as the number of observable fields it tracks, and that class passes
   * 0.
   */
  protected AddAnswerFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.view.View backButton, android.widget.TextView titleText, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View addImageButton, android.view.View cameraButton, android.view.View galleryButton, android.widget.Button postButton) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.addImageButton = addImageButton;
    this.cameraButton = cameraButton;
    this.galleryButton = galleryButton;
    this.postButton = postButton;
  }
}
