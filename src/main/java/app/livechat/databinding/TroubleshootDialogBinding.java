/*
 * Holds the troubleshoot dialog's three views, set once through the constructor by the concrete
 * binding. Both inflate forms end in ViewDataBinding.inflateInternal with the troubleshoot_dialog
 * layout and the app's default binding component, which creates that concrete binding and returns
 * it typed as this class.
 */
package app.livechat.databinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of troubleshoot_dialog.xml: the views its callers use, as fields (the generated binding TroubleshootDialogBindingImpl extends it).
 */
public abstract class TroubleshootDialogBinding extends ViewDataBinding {
  public final android.widget.Button closeButton;
  public final android.view.View helpLink;
  public final android.widget.ImageView imgInstructions;

  protected TroubleshootDialogBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button closeButton, android.view.View helpLink, android.widget.ImageView imgInstructions) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.helpLink = helpLink;
    this.imgInstructions = imgInstructions;
  }

  /**
   * Inflates with no parent and without attaching, so the caller decides where the root goes, such
   * as a dialog's content view.
   */
  public static TroubleshootDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  public static TroubleshootDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TroubleshootDialogBinding>inflateInternal(inflater, R.layout.troubleshoot_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
