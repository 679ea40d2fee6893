package chatlistener

/** The chat rows' clicks (text, emoji, doubt picture): the chat's item click listener. */
typealias ChatActionListener = app.livechat.ui.ChatItemClickListener
