/*
 * Declares storage for offline chat replays: replay messages with their room info, emojis, and
 * session-keyed lookups of the last timestamp and of chats in a time range or after a timestamp
 * with a limit. Every insert and both chat queries are suspend functions and must run in a
 * coroutine.
 */
package app.dao

import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.RoomInfo

interface ChatReplayDao {

    suspend fun insertReplayChats(chats: List<ReplayMessage>)

    fun getLastTimestamp(sessionKey: String): Long

    fun findSessionKey(roomId: String): String?

    suspend fun insertEmojis(emojis: List<Emoji>)

    fun getAllEmojis(): List<Emoji>

    suspend fun insertRoomInfo(roomInfo: RoomInfo) : Long

    suspend fun getChatsInRange(sessionKey: String, startTime: Long, endTime: Long) : List<ReplayMessage>

    suspend fun getChatsAfter(sessionKey: String, timestamp: Long, limit: Int) : List<ReplayMessage>

    /**
     * Stores the room info before its messages; the Long returned by insertRoomInfo is discarded
     * here.
     */
    suspend fun insertReplayChats(roomInfo: RoomInfo, replayMessages: List<ReplayMessage>) {
        insertRoomInfo(roomInfo)
        insertReplayChats(replayMessages)
    }
}
