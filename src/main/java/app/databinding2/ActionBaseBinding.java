/*
 * Base binding that keeps the time-settings button and two text views as final fields. The
 * subclass passes the views it mapped, and each field is assigned once, in the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of layout_check_automatic_systemtime.xml that TimeSettingsBinding finds, as fields (the generated binding extends it).
 */
public abstract class ActionBaseBinding extends ViewDataBinding {
  public final com.google.android.material.button.MaterialButton btnGotoTimeSettings;
  public final android.widget.TextView textView21;
  public final android.widget.TextView textView22;

  protected ActionBaseBinding(Object bindingComponent, View root, int localFieldCount,
      com.google.android.material.button.MaterialButton btnGotoTimeSettings,
      android.widget.TextView textView21,
      android.widget.TextView textView22) {
    // ViewDataBinding sizes its tracking of observed fields from localFieldCount, so the subclass
    // must pass its own count.
    super(bindingComponent, root, localFieldCount);
    this.btnGotoTimeSettings = btnGotoTimeSettings;
    this.textView21 = textView21;
    this.textView22 = textView22;
  }

}
