package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of PhoneAccessBinding's layout as fields, in the order its constructor takes them (the generated
 * binding PhoneAccessBinding extends it).
 */
public abstract class CounterBinding extends ViewDataBinding {
  public final com.google.android.material.button.MaterialButton btnAllowPhoneAccess;
  public final android.widget.TextView textView21;
  public final android.widget.TextView textView22;

  protected CounterBinding(Object bindingComponent, View root, int localFieldCount,
      com.google.android.material.button.MaterialButton btnAllowPhoneAccess,
      android.widget.TextView textView21,
      android.widget.TextView textView22) {
    super(bindingComponent, root, localFieldCount);
    this.btnAllowPhoneAccess = btnAllowPhoneAccess;
    this.textView21 = textView21;
    this.textView22 = textView22;
  }

}
