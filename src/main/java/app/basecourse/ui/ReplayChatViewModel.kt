/*
 * Loads replay chat messages from ChatsRepository for a chat room found by name, and publishes
 * them through LiveData for the screen to observe. getChatRoomInfo must run first, because
 * getReplayMessages and getPreviousMessages stop quietly while roomId is still null.
 * loadCachedMessages serves messages from the repository cache at a playback position, and fetches
 * from the repository only once that position passes lastFetchTime. markMessages builds a changed
 * copy of a list for blocked users or reported messages and posts it to filteredMessages. The try
 * blocks swallow Exception failures from the repository calls.
 */
package app.basecourse.ui

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ChatsRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ReplayChatViewModel(private val chatsRepo: ChatsRepository) : ViewModel() {

    private val replayMessages = MutableLiveData<List<ReplayMessage>>()
    private val previousMessages = MutableLiveData<List<ReplayMessage>>()
    private val filteredMessages = MutableLiveData<List<ReplayMessage?>>()
    private val errorResult = MutableLiveData<RequestResult<Any>>()

    /**
     * Position after which loadCachedMessages may fetch again. A fetch at 60000 that returns null
     * sets it to 90000, so a cache miss at 80000 does not fetch but one at 95000 does.
     */
    private var lastFetchTime: Long = 0

    /**
     * Holds the last result of getReplayMessages or setMessages, which may be null.
     */
    private var messages: List<ReplayMessage>? = null

    private var roomId: String? = null
    private var playbackPosition: Long? = null

    private fun postError(error: Throwable) {
        errorResult.value = RequestResult.Error(error)
    }

    /**
     * Returns null for a null message. The assignments after copy carry over the properties that
     * are set outside the copy call, so the returned message differs only in text.
     */
    private fun copyMessageWithText(message: ReplayMessage?, text: String?): ReplayMessage? {
        val m = message?.copy(
            appearTime = message.appearTime,
            id = message.id,
            rank = message.rank,
            role = message.role,
            emojiId = message.emojiId,
            msgType = message.msgType,
            dbtImg = message.dbtImg,
            text = text,
            userId = message.userId,
            userName = message.userName
        )
        m?.memberInfo = message?.memberInfo
        m?.emojiUrl = message?.emojiUrl
        m?.roomName = message?.roomName
        m?.emojiId = message?.emojiId
        return m
    }

    fun getMessages(): List<ReplayMessage>? = messages

    fun loadCachedMessages(position: Long) {
        Log.d("VideoProgress", position.toString())
        val messages = chatsRepo.getCachedMessages(position)
        // A non-null empty list publishes nothing and triggers no fetch; only a null cache result
        // can lead to a fetch.
        if (!messages.isNullOrEmpty()) {
            replayMessages.value = messages
        } else if (messages == null && position > lastFetchTime) {
            // The fallback fetch passes limit 0 and isFirstLoad false, unlike the defaults used
            // after room setup.
            getReplayMessages(position, 0, false)
        }
    }

    fun getPreviousMessagesLiveData() = previousMessages

    fun getPreviousMessages() {
        viewModelScope.launch {
            try {
                // With no roomId the coroutine ends before any repository call; a null result
                // leaves previousMessages unchanged.
                chatsRepo.getPreviousMessages(roomId ?: return@launch)
                    ?.let { previousMessages.value = it }

            } catch (error: Exception) {
                // failures are ignored
            }

        }
    }

    fun getReplayMessages(playbackPos: Long, limit: Int = 20, isFirstLoad: Boolean = true) {
        playbackPosition = playbackPos
        viewModelScope.launch(printingHandler) {
            try {
                // messages is overwritten even when the repository returns null.
                chatsRepo.getReplayMessages(roomId ?: return@launch, playbackPos, limit, isFirstLoad).apply {
                   messages = this
                }
                // nothing came back: don't ask again until 30 s past this position
                if (messages == null) {
                    lastFetchTime = playbackPos + 30000L
                }

                // At position 0 the result is stored in messages but is not published to
                // replayMessages.
                if (playbackPos == 0L)
                    return@launch
                messages?.let { replayMessages.value = it }
            } catch (error: Exception) {
                // failures are ignored
            }
        }
    }
    fun setMessages( messages: List<ReplayMessage>?){
        this.messages = messages
    }

    private val printingHandler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
    }

    /**
     * A blocked user takes precedence, and each message whose userId matches is replaced.
     * Otherwise, if the message is reported, only the message with id chatId is replaced. With
     * neither flag set, an unchanged copy is published, and null input publishes null.
     */
    fun markMessages(
        userId: String,
        chatId: String,
        messages: List<ReplayMessage?>?,
        textToShow: String,
        isMessageReported: Boolean,
        isUserBlocked: Boolean
    ) {
        val messageList = messages?.toMutableList()

        messageList?.forEachIndexed { index, message ->
            if (isUserBlocked) {
                if (message?.userId == userId) {
                    val newMessage = copyMessageWithText(message, textToShow)
                    newMessage?.blocked = isUserBlocked
                    messageList[index] = newMessage
                }
            } else if (isMessageReported) {
                if (message?.id == chatId) {
                    val newMessage = copyMessageWithText(message, textToShow)
                    newMessage?.reported = isMessageReported
                    messageList[index] = newMessage
                }
            }
        }
        filteredMessages.value = messageList
    }

    fun getFilteredMessages() = filteredMessages

    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
        postError(exception)
    }

    fun getChatRoomInfo(roomName: String, playbackPos: Long?) {
        playbackPosition = playbackPos
        viewModelScope.launch(errorHandler) {

            try {
                val chatRoomMeta = chatsRepo.getChatRoomId(roomName)

                val emojiMeta = chatsRepo.getEmojis()

                // Both lookups must succeed before roomId is set; otherwise the room is never
                // initialised.
                if (emojiMeta == null || chatRoomMeta == null)
                    return@launch

                roomId = chatRoomMeta
               chatsRepo.initChatRoom()

                // Uses the playbackPosition stored when this call started, with the defaults limit
                // 20 and isFirstLoad true.
                playbackPosition?.let { getReplayMessages(it) }
            } catch (error: Exception) {
                // failures are ignored
            }



        }
    }

    fun getReplayMessagesLiveData() = replayMessages
}
