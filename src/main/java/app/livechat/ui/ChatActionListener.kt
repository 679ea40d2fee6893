package app.livechat.ui

/** The chat rows' click callbacks, under the name the replay chat implements. */
typealias ChatActionListener = ChatItemClickListener
