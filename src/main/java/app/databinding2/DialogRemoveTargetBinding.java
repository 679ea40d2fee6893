/*
 * Holds the remove-target dialog's two buttons, message text and progress bar as final fields,
 * assigned once by a subclass through the protected constructor.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of dialog_remove_target.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class DialogRemoveTargetBinding extends ViewDataBinding {
  public final android.widget.Button cancelButton;
  public final android.widget.TextView messageText;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.Button removeButton;

  /**
   * cancelButton and removeButton are both Button, so passing them in swapped order compiles but
   * wires each caller to the wrong button.
   */
  protected DialogRemoveTargetBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button cancelButton, android.widget.TextView messageText, android.widget.ProgressBar progressBar, android.widget.Button removeButton) {
    super(bindingComponent, root, localFieldCount);
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.removeButton = removeButton;
  }

}
