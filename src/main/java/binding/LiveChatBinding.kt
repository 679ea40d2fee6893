/*
 * Looks up every live chat view the code touches, once and in declaration order as the constructor
 * runs, and exposes them as plain fields. Groups of related views are wrapped in small holder
 * classes that search only beneath their own root. ChatUi in turn builds the emoji, chat and doubt
 * holders from views under it, so the whole tree of holders exists as soon as the binding does.
 * Nothing here sets values or reacts to data; it only holds references.
 */
package binding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.livechat.ui.NewMessagesButton
import com.dornerio.tbapp.livechat_module.R

/**
 * The views of live_chat_fragment.xml that the live chat uses (the generated binding
 * livechat_module.databinding.LiveChatFragmentBinding extends it): the messages (chatRv), the input area
 * (chatUI), the pinned message banner, the join panel, the overlays and the state views.
 */
abstract class LiveChatBinding protected constructor(
    bindingComponent: Any?,
    root: View,
    localFieldCount: Int
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    @JvmField val chatRv: RecyclerView = root.findViewById(R.id.chat_rv)
    /**
     * Wraps the chat_ui view; every lookup ChatUi makes is limited to that subtree.
     */
    @JvmField val chatUI = ChatUi(root.findViewById(R.id.chat_ui))
    @JvmField val headerView: View = root.findViewById(R.id.header_view)
    @JvmField val bannerView: View = root.findViewById(R.id.banner_view)
    /**
     * Wrapped so its three views are found inside the pinned message layout rather than across the
     * whole screen.
     */
    @JvmField val pinnedTextMessageCL = PinnedMessage(root.findViewById(R.id.pinned_text_message_cl))
    @JvmField val joinChatLayout = JoinChat(root.findViewById(R.id.join_chat_layout))
    @JvmField val overlayView: View = root.findViewById(R.id.overlay_view)
    @JvmField val overlayBackgroundView: View = root.findViewById(R.id.overlay_background_view)
    @JvmField val keyboardDismissView: View = root.findViewById(R.id.keyboard_dismiss_view)
    @JvmField val chatStatusView: View = root.findViewById(R.id.chat_status_view)
    @JvmField val loaderView: View = root.findViewById(R.id.loader_view)
    @JvmField val placeholderView: View = root.findViewById(R.id.placeholder_view)
    @JvmField val emptyStateView: View = root.findViewById(R.id.empty_state_view)
    /**
     * Typed as NewMessagesButton, so the found view must be of that type or the cast fails at
     * construction.
     */
    @JvmField val scrollToBottomFab: NewMessagesButton = root.findViewById(R.id.scroll_to_bottom_fab)

    /** The input area: the chat box, the doubt box, the emoji bar and the ask-a-doubt toggle. */
    class ChatUi(@JvmField val root: View) {
        // Found under chat_ui, not under the fragment root, as are all ChatUi fields.
        @JvmField val chatInputContainer: View = root.findViewById(R.id.chat_input_container)
        @JvmField val chatSpaceRl: View = root.findViewById(R.id.chat_space_rl)
        @JvmField val toggleAskDoubtIv: ImageView = root.findViewById(R.id.toggle_ask_doubt_iv)
        // The three includes here are built in this order, each from a view found under this root.
        @JvmField val emojiInclude = EmojiBar(root.findViewById(R.id.emoji_include))
        @JvmField val writeInclude = WriteChat(root.findViewById(R.id.write_include))
        // The doubt box holder; its views are looked up only inside this included layout.
        @JvmField val writeDoubtSpaceInclude = WriteDoubt(root.findViewById(R.id.write_doubt_space_include))
    }

    class EmojiBar(@JvmField val root: View) {
        @JvmField val emojiRv: RecyclerView = root.findViewById(R.id.emoji_rv)
    }

    class WriteChat(@JvmField val root: View) {
        @JvmField val chatEt: EditText = root.findViewById(R.id.chat_et)
        @JvmField val sendChatIv: View = root.findViewById(R.id.send_chat_iv)
    }

    /** The doubt box: its text, the video screenshot attached to it, and its buttons. */
    class WriteDoubt(@JvmField val root: View) {
        @JvmField val doubtEt: EditText = root.findViewById(R.id.doubt_et)
        @JvmField val doubtImageContainer: View = root.findViewById(R.id.doubt_image_container)
        @JvmField val doubtImageIv: ImageView = root.findViewById(R.id.doubt_image_iv)
        @JvmField val doubtImageLoader: View = root.findViewById(R.id.doubt_image_loader)
        @JvmField val removeDoubtImageIv: View = root.findViewById(R.id.remove_doubt_image_iv)
        @JvmField val captureDoubtSnapIv: View = root.findViewById(R.id.capture_doubt_snap_iv)
        @JvmField val sendDoubtIv: View = root.findViewById(R.id.send_doubt_iv)
    }

    class PinnedMessage(@JvmField val root: View) {
        @JvmField val pinnedUserNameTV: TextView = root.findViewById(R.id.pinned_user_name_tv)
        @JvmField val pinnedUserIV: ImageView = root.findViewById(R.id.pinned_user_iv)
        @JvmField val pinnedChatTV: TextView = root.findViewById(R.id.pinned_chat_tv)
    }

    /** The join panel: its text and button, and the progress shown while joining. */
    class JoinChat(@JvmField val root: View) {
        @JvmField val joinChatContent: View = root.findViewById(R.id.join_chat_content)
        @JvmField val joinChatProgress: View = root.findViewById(R.id.join_chat_progress)
        @JvmField val joinChatBtn: View = root.findViewById(R.id.join_chat_btn)
    }
}
