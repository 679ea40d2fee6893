package chatholder

/** A live chat emoji message: the chat's emoji row. */
typealias EmojiViewHolder = app.chats.holders.EmojiViewHolder
