package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_download_notes_layout.xml: the views its callers use, as fields (the generated binding ItemDownloadNotesLayoutBindingImpl extends it).
 */
public abstract class ItemDownloadNotesLayoutBinding extends ViewDataBinding {
  public final android.widget.TextView textView;

  protected ItemDownloadNotesLayoutBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.textView = textView;
  }
}
