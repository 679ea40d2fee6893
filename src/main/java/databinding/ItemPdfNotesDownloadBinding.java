package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_pdf_notes_download.xml that its callers use, as fields (the generated binding ItemPdfNotesDownloadBindingImpl extends it).
 */
public abstract class ItemPdfNotesDownloadBinding extends ViewDataBinding {
  public final android.widget.TextView titleText;

  protected ItemPdfNotesDownloadBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
  }

}
