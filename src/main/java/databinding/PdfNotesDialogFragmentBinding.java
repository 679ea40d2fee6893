package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of pdf_notes_dialog_fragment.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class PdfNotesDialogFragmentBinding extends ViewDataBinding {
  public final android.widget.Button closeButton;
  public final androidx.recyclerview.widget.RecyclerView tordeRenRecyclerView;

  protected PdfNotesDialogFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button closeButton, androidx.recyclerview.widget.RecyclerView tordeRenRecyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.tordeRenRecyclerView = tordeRenRecyclerView;
  }

}
