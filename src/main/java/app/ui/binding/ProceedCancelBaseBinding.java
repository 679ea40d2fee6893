package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of ProceedCancelBinding's layout as fields, in the order its constructor takes them (the generated
 * binding ProceedCancelBinding extends it).
 */
public abstract class ProceedCancelBaseBinding extends ViewDataBinding {
  public final com.google.android.material.button.MaterialButton cancelMb;
  public final com.google.android.material.button.MaterialButton proceedMb;
  public final android.widget.TextView confirmationText;
  /** The same title view, under the name the ASM submit dialog uses. */
  public final android.widget.TextView submitText;

  protected ProceedCancelBaseBinding(Object bindingComponent, View root, int localFieldCount,
      com.google.android.material.button.MaterialButton cancelMb,
      com.google.android.material.button.MaterialButton proceedMb,
      android.widget.TextView confirmationText) {
    super(bindingComponent, root, localFieldCount);
    this.cancelMb = cancelMb;
    this.proceedMb = proceedMb;
    this.confirmationText = confirmationText;
    this.submitText = confirmationText;
  }

}
