package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of course_selling_dialog_doubt.xml that its callers use, as fields (the generated binding CourseSellingDialogDoubtBinding extends it).
 */
public abstract class VelviRaDoubtBinding extends ViewDataBinding {
  public final android.widget.Button requestCallButton;
  public final android.widget.TextView requestCallText;

  protected VelviRaDoubtBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.Button requestCallButton,
      android.widget.TextView requestCallText) {
    super(bindingComponent, root, localFieldCount);
    this.requestCallButton = requestCallButton;
    this.requestCallText = requestCallText;
  }

}
