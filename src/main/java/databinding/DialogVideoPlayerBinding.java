/*
 * Holds the video player dialog's close button. It inflates dialog_video_player through the data
 * binding library, which returns the subclass it creates for that layout, cast to this type.
 */
package databinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of dialog_video_player.xml: the views its callers use, as fields (the generated binding DialogVideoPlayerBindingImpl extends it).
 */
public abstract class DialogVideoPlayerBinding extends ViewDataBinding {
  public final android.widget.Button closeButton;

  protected DialogVideoPlayerBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button closeButton) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
  }

  /**
   * Inflates detached with no parent, so the caller must add the root view itself.
   */
  public static DialogVideoPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * root may be null when attachToRoot is false.
   */
  public static DialogVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogVideoPlayerBinding>inflateInternal(inflater, R.layout.dialog_video_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
