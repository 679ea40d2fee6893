package doubtbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of ask_your_doubt_layout.xml: the views its callers use, as fields (the generated binding AskYourDoubtLayoutBindingImpl extends it).
 */
public abstract class AskYourDoubtLayoutBinding extends ViewDataBinding {
  public final android.widget.ImageView profilePicIv;
  public final android.widget.TextView startDiscussion;

  protected AskYourDoubtLayoutBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView profilePicIv, android.widget.TextView startDiscussion) {
    super(bindingComponent, root, localFieldCount);
    this.profilePicIv = profilePicIv;
    this.startDiscussion = startDiscussion;
  }
}
