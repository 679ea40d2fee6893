/*
 * Holds one group chat's screen state as LiveData and runs the chat's loading sequence. enterGroup
 * sets up the repository and records the user and group ids. It then fetches blocked users in a
 * coroutine and, only after that, joins the group and reads its info. When the group's status is
 * 1, initChatViews starts the emoji, chat, timer and class-status listeners, and loadChatData
 * subscribes to the pinned, banned and muted streams and the member count. The banned and muted
 * lists feed the isChat* checks, which decide which chats filterVisibleChats drops. One-shot
 * signals are wrapped in Event, and callers must call enterGroup first because currentUserId and
 * groupId start empty.
 */
package app.chats

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network2.ResponseCallback
import app.events.Event
import app.firebase.FirebaseUtil
import app.ui.util.ImageUtils
import com.google.android.gms.tasks.Task
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFailureAttributes
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.firebase.AdminId
import com.dornerio.tbapp.models.ixbeVex.firebase.BannedUser
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.firebase.GroupInfo
import com.dornerio.tbapp.models.ixbeVex.firebase.MutedUser
import com.dornerio.tbapp.models.ixbeVex.firebase.UserId
import com.dornerio.tbapp.models.ixbeVex.model.Member
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.repo.repositories.ChatRepository
import com.dornerio.tbapp.repo.repositories.ImageRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import okhttp3.MultipartBody

class ChatsViewModel : ViewModel() {
    private val TAG = "ChatsViewModel"

    /**
     * Handed to the ChatRepository constructor below, so the repository and the getAnyLiveData
     * caller share this one object.
     */
    private var anyLiveData = MutableLiveData<Any>()

    private var groupInfoLiveData = MutableLiveData<GroupInfo>()

    /**
     * Group bans and global bans both land in this one list through handleBannedUserChange, and
     * isChatBanned reads it.
     */
    private var bannedUsersLiveData = MutableLiveData<ArrayList<BannedUser>>()
    /**
     * Set true when the current user appears in an "added" ban event and false on a "removed" one.
     */
    private var userBannedLiveData = MutableLiveData<Boolean>()
    /**
     * Set true when a ban entry for the current user is "changed" or "moved"; this class never
     * sets it to false.
     */
    private var userBanStatusLiveData = MutableLiveData<Boolean>()
    private var pinnedMessageLiveData = MutableLiveData<Chat>()

    private var chatListLiveData = MutableLiveData<ArrayList<Chat>>()
    private val mutedUsersLiveData = MutableLiveData<ArrayList<MutedUser>>()
    private val memberCountLiveData = MutableLiveData<Int>()

    /**
     * Set true when a muted event names the current user; nothing here sets it back to false.
     */
    private var selfMuted = false
    /**
     * Stays empty until enterGroup runs, so ban, mute and hidden checks made before then compare
     * chat authors against an empty id.
     */
    private var currentUserId: String = ""
    private var lastGroupId: String = ""
    private var groupId: String = ""
    /**
     * Read by getCurrentUserRole together with adminIds.
     */
    private var participantIds: ArrayList<UserId> = arrayListOf()
    private var adminIds: ArrayList<AdminId> = arrayListOf()
    /**
     * The list isChatMuted reads; it is kept apart from mutedUsersLiveData, which gets a fresh
     * copy of it after each removal.
     */
    private val mutedUserList: ArrayList<MutedUser> = arrayListOf()

    /**
     * Counts sessions against maxSessions. Starting from 0, five increments leave 5 and
     * canStartSession still true; a sixth gives 6 and false.
     */
    private var sessionCount = 0
    private val maxSessions: Int = 5
    /**
     * 60 * 60 * 1000 is 3,600,000 ms, one hour.
     */
    private val timeoutMs: Int = 60 * 60 * 1000

    private val imageRepository = ImageRepository()
    private var chatRepository: ChatRepository = ChatRepository(anyLiveData)
    /**
     * Read once when the ViewModel is built; a remote value of 2 minutes gives 2 * 60 * 1000 =
     * 120,000 ms.
     */
    private var refreshIntervalMs: Long = RemoteConfigHelper.getInstance().getChatRefreshIntervalMinutes() * 60 * 1000
    private val errorMessageLiveData = MutableLiveData<String>()
    /**
     * Inverted sense: Event(true) means the connection check reported failure, and Event(false)
     * means success.
     */
    private val firebaseStatusLiveData = MutableLiveData<Event<Boolean>>()
    private val chatsLoadedLiveData = MutableLiveData<Boolean>()
    private val liveNotStartedLiveData = MutableLiveData<Event<Boolean>>()
    private val liveStartedLiveData = MutableLiveData<Event<Boolean>>()
    private val classFinishedLiveData = MutableLiveData<Event<Boolean>>()
    private val timerLiveData = MutableLiveData<Event<Long>>()
    private var messageLiveData = MutableLiveData<Event<String>>()
    private val chatEnabledLiveData = MutableLiveData<Event<Boolean>>()
    private val unknownStatusLiveData = MutableLiveData<Event<Boolean>>()
    private val reportLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Carries the blocked sid with true, so an observer knows which user the result is for.
     */
    private val blockResultLiveData = MutableLiveData<Event<Pair<String, Boolean>>>()
    private val unblockResultLiveData = MutableLiveData<Event<Boolean>>()
    private val emojiLiveData = MutableLiveData<List<Emoji>>()
    private val firebaseManager = FirebaseUtil()
    private val handshakeLiveData = MutableLiveData<Event<Boolean>>()
    private val handshakeErrorLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Filled from the handshake error callbacks in initFirebase.
     */
    private val pollFailureLiveData = MutableLiveData<Event<PrinoVexFailureAttributes>>()

    fun incrementSessionCount() {
        sessionCount++
    }

    /**
     * Like the other getters below, returns the MutableLiveData itself, so callers can also write
     * to it.
     */
    fun getBannedUsersLiveData(): MutableLiveData<ArrayList<BannedUser>> {
        return bannedUsersLiveData
    }

    fun getUserBannedLiveData(): MutableLiveData<Boolean> {
        return userBannedLiveData
    }

    fun getErrorMessageLiveData(): MutableLiveData<String> {
        return errorMessageLiveData
    }

    fun getFirebaseStatusLiveData(): MutableLiveData<Event<Boolean>> {
        return firebaseStatusLiveData
    }

    fun getUserBanStatusLiveData(): MutableLiveData<Boolean> {
        return userBanStatusLiveData
    }

    fun getChatListLiveData(): MutableLiveData<ArrayList<Chat>> {
        return chatListLiveData
    }

    fun getImageRepository() : ImageRepository {
        return imageRepository
    }

    fun getChatRepository() : ChatRepository {
        return chatRepository
    }

    fun getEmojiLiveData(): MutableLiveData<List<Emoji>> {
        return emojiLiveData
    }

    fun getTimerLiveData(): MutableLiveData<Event<Long>> {
        return timerLiveData
    }

    fun getMessageLiveData(): MutableLiveData<Event<String>> {
        return messageLiveData
    }

    fun getClassFinishedLiveData(): MutableLiveData<Event<Boolean>> {
        return classFinishedLiveData
    }

    fun getBlockResultLiveData(): MutableLiveData<Event<Pair<String, Boolean>>> {
        return blockResultLiveData
    }

    fun getPollFailureLiveData(): MutableLiveData<Event<PrinoVexFailureAttributes>> {
        return pollFailureLiveData
    }

    fun getReportLiveData(): MutableLiveData<Event<Boolean>> {
        return reportLiveData
    }

    fun getUnblockResultLiveData(): MutableLiveData<Event<Boolean>> {
        return unblockResultLiveData
    }

    fun getHandshakeLiveData(): MutableLiveData<Event<Boolean>> {
        return handshakeLiveData
    }

    fun getHandshakeErrorLiveData(): MutableLiveData<Event<Boolean>> {
        return handshakeErrorLiveData
    }

    fun getPinnedMessageLiveData(): MutableLiveData<Chat> {
        return pinnedMessageLiveData
    }

    fun getMutedUsersLiveData(): MutableLiveData<ArrayList<MutedUser>> {
        return mutedUsersLiveData
    }
    fun getMemberCountLiveData(): MutableLiveData<Int> {
        return memberCountLiveData
    }

    fun getChatsLoadedLiveData(): MutableLiveData<Boolean> {
        return chatsLoadedLiveData
    }

    fun getGroupInfoLiveData(): MutableLiveData<GroupInfo> {
        return groupInfoLiveData
    }

    fun getLiveNotStartedLiveData(): MutableLiveData<Event<Boolean>> {
        return liveNotStartedLiveData
    }

    fun getLiveStartedLiveData(): MutableLiveData<Event<Boolean>> {
        return liveStartedLiveData
    }

    fun getChatEnabledLiveData(): MutableLiveData<Event<Boolean>> {
        return chatEnabledLiveData
    }

    fun getUnknownStatusLiveData(): MutableLiveData<Event<Boolean>> {
        return unknownStatusLiveData
    }

    fun getAnyLiveData(): MutableLiveData<Any> {
        return anyLiveData
    }

    fun getGroupId(): String {
        return groupId
    }

    /**
     * Looks the id up in the repository's member map; an id with no entry gives null.
     */
    fun getMember(userId: String): Member? {
        return chatRepository.getMembers()[userId] as Member?
    }

    /**
     * Emits only when the repository reports the chat as not active; an active chat produces no
     * event.
     */
    fun refreshStatus() {
        val isChatConnected = chatRepository.isChatActive()
        if (isChatConnected == false)
            unknownStatusLiveData.value = Event(false)
    }

    /**
     * Every string the flow emits is posted to errorMessageLiveData, "success" included. Flow
     * errors are handled by the catch operator, so the outer try only covers starting the
     * coroutine.
     */
    fun checkFirebaseStatus(chatId: String) {
        try {
            viewModelScope.launch {
                chatRepository.checkFirebaseConnection(chatId).catch { e ->
                    errorMessageLiveData.postValue(e.message.toString())
                }.collect {
                    errorMessageLiveData.postValue(it)
                    // The failure strings give Event(true) and "success" gives Event(false); any
                    // other string reaches only errorMessageLiveData.
                    when (it) {
                        "failure", "canclled" -> {
                            firebaseStatusLiveData.value = Event(true)
                        }
                        "success" -> {
                            firebaseStatusLiveData.value = Event(false)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            errorMessageLiveData.postValue(e.message.toString())
        }
    }

    /**
     * initialize runs before getUserId, and groupId is stored before loadBlockedUsers because that
     * coroutine later reads the field for joinGroup. firebaseManager.init does not wait for that
     * coroutine.
     */
    fun enterGroup(groupId: String) {
        chatRepository.initialize()
        currentUserId = chatRepository.getUserId()
        this.groupId = groupId
        loadBlockedUsers()
        firebaseManager.init(
            groupId,
            currentUserId
        )
    }

    /**
     * The member add and the group-info read run side by side; loadGroupInfo does not wait for the
     * add to succeed.
     */
    private fun joinGroup(groupId: String) {
        addUserToMembers(groupId, chatRepository.getUserId())
        loadGroupInfo(groupId)
    }

    /**
     * Publishes the group with startChat = true before any listener starts. If getEmojis returns
     * null, the chat, change and timer listeners are skipped, but the class-status listener is
     * still registered.
     */
    private fun initChatViews(groupInfo: GroupInfo) {
        groupInfo.startChat = true
        groupInfoLiveData.value = groupInfo
        try {
            viewModelScope.launch {
                try {
                    val emojiList = chatRepository.getEmojis()
                    if (emojiList != null) {
                        emojiLiveData.value = emojiList
                        // Null user or admin counts are passed on as 0.
                        chatRepository.listenForChats(
                            groupId,
                            groupInfo.userCount ?: 0,
                            groupInfo.adminCount ?: 0,
                            object : ResponseCallback<List<Chat>> {
                                // Each batch is copied into a new ArrayList and posted, then
                                // chatsLoadedLiveData turns true, which is what showTooltipEvent
                                // waits for.
                                override fun onSuccess(chatList: List<Chat>) {
                                    chatListLiveData.postValue(ArrayList(chatList))
                                    chatsLoadedLiveData.postValue(true)
                                }
                            }
                        )
                        chatRepository.listenForChanges()
                        chatRepository.listenForTimer(
                            groupId,
                            object : ResponseCallback<Long> {
                                override fun onSuccess(totalTime: Long) {
                                    timerLiveData.postValue(Event(totalTime))
                                }
                            }
                        )
                    }
                    chatRepository.listenForClassStatus(
                        groupId,
                        object : ResponseCallback<GroupInfo> {
                            override fun onSuccess(groupInfo: GroupInfo) {
                                // "broadcasting" with isLive false gives liveNotStarted. With
                                // isLive true or null it takes the else branch, giving
                                // liveStarted. "finished" gives classFinished, and any other
                                // status does nothing.
                                when (groupInfo.classStatus) {
                                    "broadcasting" -> {
                                        if (groupInfo.isLive == false) liveNotStartedLiveData.postValue(
                                            Event(true)
                                        )
                                        else liveStartedLiveData.postValue(Event(true))
                                    }
                                    "finished" -> classFinishedLiveData.value =
                                        Event(true)
                                }
                            }
                        }
                    )
                } catch (e: Exception) {
                    // Listeners registered before the exception stay registered; only the rest of
                    // the setup is skipped.
                    Log.e("NEW_URL_EXP", e.message.toString())
                }
            }
        } catch (e: Exception) {
        }
    }

    @SuppressLint("CheckResult")
    private fun loadChatData() {
        loadPinnedMessages(groupId)
        loadGlobalBannedUsers(currentUserId)
        loadBannedUsers(
            groupId,
            currentUserId
        )
        loadGlobalMutedUsers()
        loadMutedUsersForGroup(groupId)
        fetchMemberCount()
    }

    @SuppressLint("CheckResult")
    private fun fetchMemberCount() {
        // A null Single from the repository means no request is made. A non-Int result makes the
        // cast throw, and the try below only prints that.
        chatRepository.getMemberCount(groupId)?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )
            ?.subscribe({
                try {
                    Log.d(TAG, "getGroupInfo:OnSuccess")
                    it?.let { memberCount ->
                        memberCountLiveData.value = memberCount as Int
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, {
                Log.d(TAG, "getGroupInfo:OnError ${it.message}")
            })
    }

    @Synchronized
    fun replaceChat(newChat: Chat): ArrayList<Chat> {
        val replacedChatList = ArrayList<Chat>()
        val chatList = chatListLiveData.value as ArrayList<Chat>
        replacedChatList.addAll(chatList)
        for (chat in chatList) {
            // Only the first chat equal to newChat is replaced, and it gets its hidden flag
            // computed first; with no match the copy comes back unchanged.
            if (newChat == chat) {
                updateHiddenState(newChat)
                replacedChatList[(chatList.indexOf(chat))] = newChat
                return replacedChatList
            }
        }
        return replacedChatList
    }

    @Synchronized
    fun upsertChat(newChat: Chat) {
        val chatList = chatListLiveData.value ?: arrayListOf()
        if (chatList.find { it._id == newChat._id } == null) {
            chatList.add(newChat)
        }
        chatListLiveData.postValue(chatList)
    }

    fun updateHiddenState(chat: Chat) {
        // For example, a chat marked isHidden seen by a non-admin who did not write it gets
        // showAsHidden = true, while the author or an admin gets false.
        chat.showAsHidden = isChatDeleted(chat) || isChatHidden(chat)
    }

    @Synchronized
    fun filterVisibleChats(chatList: ArrayList<Chat>): ArrayList<Chat> {
        val filteredChatList = ArrayList<Chat>()
        try {
            synchronized(chatList) {
                for (chat in chatList) {
                    // A chat is kept only if its author is neither banned-with-delete nor muted
                    // and the chat is not marked to show as hidden.
                    if (chat != null && !isChatBanned(chat) && !isChatMuted(chat) && !chat.showAsHidden)
                        filteredChatList.add(chat)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
        return filteredChatList
    }

    fun isChatDeleted(chat: Chat): Boolean {
        // Admins see deleted chats as not deleted: isDeleted true gives false for an admin and
        // true for anyone else, and isDeleted false always gives false.
        return if (chat.isDeleted && chatRepository.isAdmin(
                currentUserId
            )
        ) false else chat.isDeleted
    }

    fun isChatHidden(chat: Chat): Boolean {
        // A hidden chat stays visible to admins and to its own author; the id match is
        // case-sensitive.
        return chat.isHidden && (!chatRepository.isAdmin(
                currentUserId
            ) && !chat.userId.equals(
                currentUserId,
                false
            ))
    }

    fun isChatBanned(chat: Chat): Boolean {
        val bannedUserList = bannedUsersLiveData.value
        if (bannedUserList != null) {
            for (bannedUser in bannedUserList) {
                // Only bans with deleteAllMessages hide the user's chats, and never from admins or
                // from the banned user's own view.
                if (chat.userId.equals(bannedUser.id, false) && !chatRepository.isAdmin(
                        currentUserId
                    ) && !chat.userId.equals(
                        currentUserId,
                        false
                    )
                ) {
                    if (bannedUser.deleteAllMessages) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun isChatMuted(chat: Chat): Boolean {
        // Reads mutedUserList rather than the LiveData list, with the same exemptions for admins
        // and for the chat's own author.
        for (user in mutedUserList) {
            if (chat.userId.equals(user.id, false) && !chatRepository.isAdmin(
                    currentUserId
                ) && !chat.userId.equals(currentUserId, false)
            ) {
                return true
            }
        }
        return false
    }

    fun setChatEnabled(chatEnabled: Boolean) {
        // Emits Event(true) whether chat was enabled or disabled; observers must read the state
        // elsewhere.
        chatRepository.setChatEnabled(chatEnabled)
        chatEnabledLiveData.value = Event(true)
    }

    override fun onCleared() {
        super.onCleared()
        clear()
    }

    /**
     * Called from onCleared and also public, so the screen can release the Firebase helper
     * earlier.
     */
    fun clear() {
        firebaseManager.release()
    }

    fun getCurrentUserRole(): String {
        // The repository's admin check comes first, then adminIds. Every path that finds no admin
        // ends in "participant", with or without a match in participantIds.
        val currentId = chatRepository.getUserId()
        if (chatRepository.isAdmin(currentId)) return "admin"
        for (admin in adminIds) {
            if (currentId.equals(admin.id)) {
                return "admin"
            }
        }

        for (user in participantIds) {
            if (currentId.equals(user)) {
                return "participant"
            }
        }
        return "participant"
    }

    fun initFirebase() {
        // The success callback assigns value, so it has to arrive on the main thread, while both
        // error callbacks post. Only the third callback also signals handshakeErrorLiveData.
        firebaseManager.handshake(
            onSuccess = {
                handshakeLiveData.value = Event(true)
            },
            onError = { errorMessage ->
                pollFailureLiveData.postValue(
                    Event(
                        PrinoVexFailureAttributes(
                            "Firebase Handshake failed",
                            errorMessage
                        )
                    )
                )
            },
            onCloudFrontError = { errorMessage ->
                pollFailureLiveData.postValue(
                    Event(
                        PrinoVexFailureAttributes(
                            "Firebase Handshake failed",
                            errorMessage
                        )
                    )
                )
                handshakeErrorLiveData.postValue(Event(true))
            }
        )
    }

    fun canStartSession(): Boolean {
        // The comparison is <=, so a count equal to maxSessions is still allowed.
        return sessionCount <= maxSessions
    }

    fun resetSessionCount() {
        // Resets to 1 rather than 0, counting the session that is running now.
        sessionCount = 1
    }

    @SuppressLint("CheckResult")
    fun loadBannedUsers(groupId: String, userId: String) {
        chatRepository.getBannedUsers(groupId)?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe({ bannedUser ->
            handleBannedUserChange(bannedUser, userId)
        }, {
            Log.d(TAG, "getBannedUser: onError")
        }, {
            Log.d(TAG, "getBannedUser: onComplete")
        })
    }

    @SuppressLint("CheckResult")
    private fun loadGlobalBannedUsers(userId: String) {
        chatRepository.getGlobalBannedUsers()?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe({ globalBannedUser ->
            handleBannedUserChange(globalBannedUser, userId)
        }, {
            Log.d(TAG, "getGlobalBannedUser: onError")
        }, {
            Log.d(TAG, "getGlobalBannedUser: onComplete")
        })
    }

    private fun handleBannedUserChange(bannedUser: BannedUser, userId: String) {
        // Operations other than the four handled here are ignored.
        when (bannedUser.operation) {
            "added" -> {
                addBannedUser(bannedUser)
                if (bannedUser.id.equals(
                        userId,
                        false
                    )
                )
                    userBannedLiveData.value = true
            }
            "changed", "moved" -> {
                if (bannedUser.id.equals(
                        userId,
                        false
                    )
                )
                    userBanStatusLiveData.value = true
            }
            "removed" -> {
                // removeBannedUser returns null when no entry matches, and then the current list
                // is assigned again unchanged.
                bannedUsersLiveData.value = removeBannedUser(bannedUser) ?: bannedUsersLiveData.value
                if (bannedUser.id.equals(
                        userId,
                        false
                    )
                )
                    userBannedLiveData.value = false
            }
        }
    }

    fun addBannedUser(bannedUser: BannedUser) {
        // Appends to the existing list without checking for duplicates, then reassigns it so
        // observers are notified.
        if (bannedUsersLiveData.value == null) {
            bannedUsersLiveData.value = arrayListOf(bannedUser)
        } else {
            val bannedUserList = bannedUsersLiveData.value as ArrayList<BannedUser>
            bannedUserList.add(bannedUser)
            bannedUsersLiveData.value = bannedUserList
        }
    }

    fun removeBannedUser(bannedUser: BannedUser): ArrayList<BannedUser>? {
        // Expects the list to have been created by an earlier "added" event; a null value makes
        // the cast throw.
        val bannedUserList = bannedUsersLiveData.value as ArrayList<BannedUser>

        for (bannedUserItem in bannedUserList) {
            if (bannedUser.id.equals(bannedUserItem.id)) {
                // Returning right after the removal ends the loop, so the for-each never advances
                // over the changed list.
                bannedUserList.remove(bannedUserItem)
                return bannedUserList
            }
        }
        return null
    }

    fun blockUser(sid: String) {
        viewModelScope.launch {
            try {
                // Emits only on a true result; a false result or an exception emits nothing.
                if (chatRepository.blockUser(sid)) {
                    blockResultLiveData.value = Event(Pair(sid, true))
                }
            } catch (e: Exception) {
            }
        }
    }

    fun unblockUser(sid: String) {
        viewModelScope.launch {
            try {
                // Same pattern as blockUser: only a true result emits, and exceptions are
                // swallowed.
                if (chatRepository.unblockUser(sid)) {
                    unblockResultLiveData.value = Event(true)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun loadGlobalMutedUsers() {
        // Null items are skipped before reaching handleMutedUser.
        chatRepository.getGlobalMutedUsers()?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe({ mutedUser ->
            mutedUser ?: return@subscribe
            handleMutedUser(mutedUser)
        }, {
            Log.d(TAG, "getMutedUser: onError")
        }, {
            Log.d(TAG, "getMutedUser: onComplete")
        })
    }

    fun loadMutedUsersForGroup(groupId: String) {
        chatRepository.getMutedUsers(groupId)?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe({ mutedUser ->
            mutedUser ?: return@subscribe
            handleMutedUser(mutedUser)
        }, { Log.d(TAG, "getMutedUser: onError") }, {
            Log.d(TAG, "getMutedUser: onComplete")
        })
    }

    /**
     * "added" goes into both mutedUserList and the LiveData list. "removed" drops every entry with
     * that id from mutedUserList and then publishes a copy of mutedUserList.
     */
    private fun handleMutedUser(mutedUser: MutedUser) {
        Log.d(TAG, "getMutedUser:onNext ${mutedUser.id}")
        when (mutedUser.operation) {
            "added" -> {
                mutedUserList.add(mutedUser)
                addMutedUserLocal(mutedUser)
                // The id comparison is case-sensitive; "changed" and "moved" events only update
                // selfMuted.
                if (mutedUser.id.equals(currentUserId))
                    selfMuted = true
            }
            "changed", "moved" -> {
                if (mutedUser.id.equals(currentUserId))
                    selfMuted = true
            }
            "removed" -> {
                removeMutedUser(mutedUser)
                mutedUsersLiveData.value = ArrayList(mutedUserList)
            }
        }
    }

    private fun addMutedUserLocal(mutedUser: MutedUser) {
        // Like addBannedUser, appends in place and reassigns to notify observers.
        if (mutedUsersLiveData.value == null) {
            mutedUsersLiveData.value = arrayListOf(mutedUser)
        } else {
            val mutedUsers = mutedUsersLiveData.value as ArrayList<MutedUser>
            mutedUsers.add(mutedUser)
            mutedUsersLiveData.value = mutedUsers
        }
    }

    private fun removeMutedUser(mutedUser: MutedUser) {
        // Iterator.remove allows deleting during the walk, so every entry with that id is removed,
        // not just the first one.
        val iterator = mutedUserList.iterator()
        while (iterator.hasNext()) {
            if (mutedUser.id.equals(iterator.next().id))
                iterator.remove()
        }
    }

    fun addUserToMembers(groupId: String, userId: String) {
        // retry(3) resubscribes up to three times after an error, so up to four attempts; only the
        // last error reaches the error handler.
        chatRepository.addUserToMembers(
            groupId,
            userId
        ).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).retry(3).subscribe({
            // Success is logged only when the emitted item is a Task.
            if (it is Task<*>) {
                Log.d(TAG, "user added in members list")
            }
        }, ({
            if (it.message != null) {
                Log.d(TAG, "user was not added in members list")
                Log.d(TAG, it.message!!)
            }
        }))
    }

    @SuppressLint("CheckResult")
    fun loadPinnedMessages(groupId: String) {
        // Each pinned-message event overwrites this shared value; each delivered chat is tagged
        // with its own event's operation as its message loads.
        var operation = ""
        // The whole chain runs on io threads, which is why the result is posted rather than
        // assigned.
        chatRepository.getPinnedMessages(groupId)?.subscribeOn(Schedulers.io())?.observeOn(
            Schedulers.io()
        )?.flatMap { pinnedMessage ->
            //process the changes first
            val messageId = pinnedMessage.id
            operation = pinnedMessage.operation
            // a pinned message that cannot be loaded is skipped
            chatRepository.getChatMessage(groupId, messageId)?.toObservable()
                ?.onErrorResumeNext(Observable.never())
                ?.doOnNext { it.operation = pinnedMessage.operation }
                ?.subscribeOn(Schedulers.io())?.observeOn(
                Schedulers.io()
            )
        }?.map { chat: Chat ->
            if (!chatRepository.getMembers().containsKey(chat.userId)) {
                try {
                    val userData = chatRepository.getMemberDetails(
                        chat
                    )?.blockingGet()
                    userData?.let { result ->
                        if (result.success)
                            chatRepository.saveMembers(result)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            chat
        }?.subscribeOn(Schedulers.io())?.observeOn(
            Schedulers.io()
        )?.subscribe({ chat ->
            if (chat != null) {
                Log.d(TAG, "pinned message: $chat")
                pinnedMessageLiveData.postValue(chat)
            }
        }, {
            Log.d(TAG, "getPinnedMessages error")
        }, {
            Log.d(TAG, "getPinnedMessages complete")
        })
    }

    /**
     * joinGroup runs only after fetchBlockedUsers returns without throwing; if it throws, the
     * group is never joined and the error is only logged.
     */
    private fun loadBlockedUsers() {
        viewModelScope.launch {
            try {
                chatRepository.fetchBlockedUsers()
                joinGroup(groupId)
            } catch (e: Exception) {
                Log.e("getBlockedUsers", e.message ?: "")
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadGroupInfo(groupId: String) {
        chatRepository.getGroupInfo(groupId)?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe({
            try {
                Log.d(TAG, "getGroupInfo:OnSuccess")
                it?.let {
                    if (isGroupActive(it)) {
                        initChatViews(it)
                        loadChatData()
                        Log.d(TAG, "Chat is active")
                    } else {
                        Log.d(TAG, "Chat is not active")
                        it.startChat = false
                        groupInfoLiveData.value = it
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, {
            Log.d(TAG, "getGroupInfo:OnError ${it.message}")
        })
    }

    /**
     * A null or any other status counts as not active.
     */
    private fun isGroupActive(groupInfo: GroupInfo) = groupInfo.status == 1

    fun reportChat(
        chatMsgId: String,
        chatRoomId: String,
        selectedReportContent: String,
        sid: String,
        reported: Boolean
    ) {
        viewModelScope.launch {
            try {
                chatRepository.reportChat(
                    chatMsgId,
                    chatRoomId,
                    selectedReportContent,
                    sid,
                    reported,
                    object : ResponseCallback<Boolean> {
                        // The report result comes from this callback, not from a return value.
                        override fun onSuccess(isReported: Boolean) {
                            reportLiveData.value = Event(isReported)
                        }
                    }
                )
            } catch (e: Exception) {
                Log.d("REPORT_CHAT_EXP", e.message.toString())
                // A failed report emits Event(false).
                reportLiveData.value = Event(false)
            }
        }
    }

    /**
     * Returns the repository's Single without subscribing, so nothing is sent until the caller
     * subscribes; it may be null.
     */
    fun sendMessage(groupId: String, chat: Chat): Single<Any>? {
        return chatRepository.sendMessage(groupId, chat)
    }

    /**
     * Success posts the uploaded image's URL through messageLiveData. A failed upload or a
     * response of another type is swallowed and emits nothing.
     */
    fun uploadDoubtScreenshot(filePath: String) {
        viewModelScope.launch {
            try {
                val image: MultipartBody.Part? =
                    ImageUtils.createImagePart(filePath)
                val res = imageRepository.uploadImage(image)
                try {
                    val url = res as UploadImageResponse
                    emitMessage(url.imageUrl.url)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Uses postValue, so it works from the coroutine's thread or any other.
     */
    private fun emitMessage(message: String) {
        messageLiveData.postValue(Event(message))
    }

    // The live chat screen (LiveChatFragment): the ask-a-doubt tooltip, the group's status and the
    // user's block state as events.
    private var tooltipShown = false
    /**
     * Emits only from setTooltipShown(true).
     */
    private val hideTooltipEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Declared after chatsLoadedLiveData, so that source already exists when this initializer
     * runs. It fires on every true value until the tooltip is marked shown, but only while someone
     * observes it.
     */
    private val showTooltipEvent = MediatorLiveData<Event<Boolean>>().apply {
        addSource(chatsLoadedLiveData) { loaded ->
            if (loaded == true && !tooltipShown) value = Event(true)
        }
    }

    /** The tooltip shows once the chats have loaded, until the user dismisses it. */
    fun getShowTooltipEvent(): LiveData<Event<Boolean>> = showTooltipEvent

    /**
     * Exposed read-only, unlike the earlier getters.
     */
    fun getHideTooltipEvent(): LiveData<Event<Boolean>> = hideTooltipEvent

    fun setTooltipShown(shown: Boolean) {
        // true stops further show events and emits a hide event; false only allows show events
        // again and emits nothing.
        tooltipShown = shown
        if (shown) hideTooltipEvent.value = Event(true)
    }

    /** The group's status (1 open), as the chat screen shows it. */
    fun getChatStatus(): LiveData<Int> = groupInfoLiveData.map { it.status ?: 0 }

    /** Whether the user is banned from the group, as events. */
    fun getBlockedStatusEvent(): LiveData<Event<Boolean>> = userBannedLiveData.map { Event(it) }

    /** Reads the group again, which starts its chat views when it is open. */
    fun requestChatStart() {
        // An empty groupId means enterGroup has not run, so nothing is requested.
        if (groupId.isNotEmpty()) loadGroupInfo(groupId)
    }
}
