package doubtbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of ask_your_doubt_layout.xml: the views its callers use, as fields (the generated binding AskYourDoubtLayoutBindingImpl extends it).
 */
public abstract class AskYourDoubtLayoutBinding extends ViewDataBinding {
  public final android.widget.ImageView profilePicIv;

  protected AskYourDoubtLayoutBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView profilePicIv) {
    super(bindingComponent, root, localFieldCount);
    this.profilePicIv = profilePicIv;
  }
}
