package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of pyp_upload_pyp_card.xml that its callers use, as fields (the generated binding PypUploadPypCardBinding extends it).
 */
public abstract class PypUploadCardBinding extends ViewDataBinding {
  public final android.view.View cardLayout;
  public final android.widget.Button uploadButton;

  protected PypUploadCardBinding(Object bindingComponent, View root, int localFieldCount,
      android.view.View cardLayout,
      android.widget.Button uploadButton) {
    super(bindingComponent, root, localFieldCount);
    this.cardLayout = cardLayout;
    this.uploadButton = uploadButton;
  }

}
