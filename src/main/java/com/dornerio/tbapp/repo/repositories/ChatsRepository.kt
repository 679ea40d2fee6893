package com.dornerio.tbapp.repo.repositories

import app.network.api.ChatApi
import app.network.api.EmojiApi
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/** The replay chat's repository under the name its fragment builds it by. */
typealias ReplayChatRepository = ChatsRepository

/**
 * The chat of a replayed class: the room of a chat group, the chat emojis and the messages around
 * a video position. Fetched messages are kept in time order, so moving through the video reads
 * them from memory until it passes the last one fetched.
 */
class ChatsRepository : BaseRepository() {
    private val chatService = retrofit.create(ChatApi::class.java)
    private val emojiService = retrofit.create(EmojiApi::class.java)

    private val fetched = LinkedHashMap<String, ReplayMessage>()
    private var emojis: List<Emoji>? = null
    private var lastFetchedTime: Long = -1

    suspend fun getChatRoomId(roomName: String): String? = withContext(ioDispatcher) {
        chatService.getChatRoomInfo(roomName).data?.roomId
    }

    suspend fun getEmojis(): List<Emoji>? = emojis ?: withContext(ioDispatcher) {
        emojiService.getEmojis().data
    }.also { emojis = it }

    /** A new room starts with nothing fetched. */
    fun initChatRoom() {
        fetched.clear()
        lastFetchedTime = -1
    }

    /**
     * Messages from playbackPos on (the first load also fills in the ones before it); null when
     * none came back.
     */
    suspend fun getReplayMessages(roomId: String, playbackPos: Long, limit: Int, isFirstLoad: Boolean): List<ReplayMessage>? {
        val page = withContext(ioDispatcher) {
            chatService.getReplayMessages(roomId, videoTime = playbackPos.toString(), preFill = if (isFirstLoad) limit else 0)
        }.data
        if (page.isNullOrEmpty()) return null
        keep(page)
        lastFetchedTime = maxOf(lastFetchedTime, page.maxOf { it.appearTime })
        return shownAt(playbackPos)
    }

    /**
     * The messages up to position, or null when position is past everything fetched (the caller
     * then fetches).
     */
    fun getCachedMessages(position: Long): List<ReplayMessage>? =
        if (fetched.isEmpty() || position > lastFetchedTime) null else shownAt(position)

    /** Messages before the earliest one held, added to those held. */
    suspend fun getPreviousMessages(roomId: String): List<ReplayMessage>? {
        val earliest = fetched.values.minOfOrNull { it.appearTime } ?: return null
        val page = withContext(ioDispatcher) {
            chatService.getReplayMessages(roomId, end = earliest.toString())
        }.data
        if (page.isNullOrEmpty()) return null
        keep(page)
        return sorted()
    }

    private fun keep(messages: List<ReplayMessage>) {
        messages.forEach { message ->
            message.emojiUrl = emojis?.firstOrNull { it.id == message.emojiId }?.url
            fetched[message.id] = message
        }
    }

    private fun sorted() = fetched.values.sortedBy { it.appearTime }

    private fun shownAt(position: Long) = sorted().filter { it.appearTime <= position }
}
