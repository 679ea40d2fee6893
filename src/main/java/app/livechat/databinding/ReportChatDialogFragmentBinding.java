/*
 * Holds the report dialog's four views for callers to reach directly; a subclass looks them up and
 * passes them to the constructor, which stores each one once. The fields are final, so the set of
 * views a binding points at never changes after construction.
 */
package app.livechat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of report_chat_dialog_fragment.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class ReportChatDialogFragmentBinding extends ViewDataBinding {
  public final android.widget.Button cancelButton;
  /**
   * Typed as a plain View, so callers get only View methods from it without a cast.
   */
  public final android.view.View reportChat;
  public final android.widget.RadioGroup reportOptions;
  public final android.widget.Button submitButton;

  /**
   * The view arguments follow the field order, so a subclass must pass them in exactly this order.
   */
  protected ReportChatDialogFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button cancelButton, android.view.View reportChat, android.widget.RadioGroup reportOptions, android.widget.Button submitButton) {
    super(bindingComponent, root, localFieldCount);
    this.cancelButton = cancelButton;
    this.reportChat = reportChat;
    this.reportOptions = reportOptions;
    this.submitButton = submitButton;
  }

}
