package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of DismissBinding's layout as fields, in the order its constructor takes them (the generated
 * binding DismissBinding extends it).
 */
public abstract class DismissBaseBinding extends ViewDataBinding {
  public final android.widget.Button dismissBt;
  public final android.widget.TextView textView30;
  public final android.widget.TextView textView32;

  protected DismissBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.Button dismissBt,
      android.widget.TextView textView30,
      android.widget.TextView textView32) {
    super(bindingComponent, root, localFieldCount);
    this.dismissBt = dismissBt;
    this.textView30 = textView30;
    this.textView32 = textView32;
  }

}
