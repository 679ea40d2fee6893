package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout item_study_notes_module_pdf_download: a study notes PDF row: its icon, name, lock and download icons and the unavailable note.
 */
public abstract class ItemPdfBinding extends ViewDataBinding {
  public final ImageView pdfIcon;

  public final TextView nameText;

  public final TextView notesUnavailableText;

  public final ImageView lockIcon;

  public final ImageView downloadIcon;

  protected ItemPdfBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView pdfIcon, TextView nameText, TextView notesUnavailableText, ImageView lockIcon, ImageView downloadIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfIcon = pdfIcon;
    this.nameText = nameText;
    this.notesUnavailableText = notesUnavailableText;
    this.lockIcon = lockIcon;
    this.downloadIcon = downloadIcon;
  }
}
