package app.livechat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_chat_doubt_view.xml that its callers use, as fields (the generated binding ItemChatDoubtViewBindingImpl extends it).
 */
public abstract class ItemChatDoubtViewBinding extends ViewDataBinding {


  protected ItemChatDoubtViewBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }

}
