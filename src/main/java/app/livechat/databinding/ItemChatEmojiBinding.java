package app.livechat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_chat_emoji.xml that its callers use, as fields (the generated binding ItemChatEmojiBindingImpl extends it).
 */
public abstract class ItemChatEmojiBinding extends ViewDataBinding {


  protected ItemChatEmojiBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }

}
