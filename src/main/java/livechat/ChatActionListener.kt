package livechat

/** The live chat's row clicks (text, emoji, doubt picture): the chat's item click listener. */
typealias ChatActionListener = app.livechat.ui.ChatItemClickListener
