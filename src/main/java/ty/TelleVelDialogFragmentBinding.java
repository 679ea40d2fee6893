package ty;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.StorylyView2;

/**
 * The binding of report_doubt_dialog_fragment.xml: the views its callers use, as fields (the generated binding TelleVelDialogFragmentBinding extends it).
 * The delete dialog (LorbeFenDialogFragment) reads it as a StorylyView2: the title, Cancel, and the report button as its delete button.
 */
public abstract class TelleVelDialogFragmentBinding extends StorylyView2 {
  public final android.widget.Button cancelButton;
  public final android.widget.RadioGroup optionsRadioGroup;
  public final android.widget.Button reportButton;
  public final android.widget.Button btnCancel;
  public final android.widget.Button btnConfirm;
  public final android.widget.TextView tvReportTitle;

  protected TelleVelDialogFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button cancelButton, android.widget.RadioGroup optionsRadioGroup, android.widget.Button reportButton, android.widget.Button btnCancel, android.widget.Button btnConfirm, android.widget.TextView tvReportTitle) {
    super((DataBindingComponent) bindingComponent, root, localFieldCount, cancelButton, reportButton, tvReportTitle);
    this.cancelButton = cancelButton;
    this.optionsRadioGroup = optionsRadioGroup;
    this.reportButton = reportButton;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvReportTitle = tvReportTitle;
  }
}
