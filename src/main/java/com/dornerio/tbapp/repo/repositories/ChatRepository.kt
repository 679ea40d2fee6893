/*
 * Joins a live class's realtime chat group with the API calls around it. getGroupInfo records the
 * group id, and listenForChanges, setChatEnabled and isChatActive all act on that recorded id, so
 * it must be called first. Persistent listeners go through listen and are kept in listeners, while
 * the bans, mutes, pins and message lookups are one-shot reads wrapped as Observables. Block state
 * fetched from the API marks chats, and members saved from detail answers back isAdmin.
 */
package com.dornerio.tbapp.repo.repositories

import androidx.lifecycle.MutableLiveData
import app.network.api.ChatApi
import app.network.api.EmojiApi
import app.network.api.StudentApi2
import app.network2.ResponseCallback
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.firebase.BannedUser
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.firebase.GroupInfo
import com.dornerio.tbapp.models.ixbeVex.firebase.MutedUser
import com.dornerio.tbapp.models.ixbeVex.firebase.PinnedChat
import com.dornerio.tbapp.models.ixbeVex.model.Member
import com.dornerio.tbapp.models.ixbeVex.model.MembersResponse
import com.dornerio.tbapp.network.BaseRepository
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

/**
 * A live class's chat group. The group, its messages, timer, bans, mutes and pins live in the
 * realtime database under chatGroups/<groupId> (bans and mutes for every chat under bannedUsers and
 * mutedUsers); members' details, blocking and reports go through the API. Changed messages are
 * posted to anyLiveData.
 */
class ChatRepository(private val anyLiveData: MutableLiveData<Any>) : BaseRepository() {
    private val chatService = retrofit.create(ChatApi::class.java)
    private val emojiService = retrofit.create(EmojiApi::class.java)
    private val studentService = retrofit.create(StudentApi2::class.java)
    /**
     * This is a getter, so each use asks FirebaseDatabase for the root reference again rather than
     * holding one.
     */
    private val database get() = FirebaseDatabase.getInstance().getReference()

    /**
     * Keyed by member id. saveMembers stores Member objects here, and isAdmin casts them back.
     */
    private val members = HashMap<String, Any>()
    private val emojiUrls = HashMap<String, String?>()
    /**
     * Filled by fetchBlockedUsers, and changed by blockUser and unblockUser only on success. Chats
     * are marked blocked by membership in this set.
     */
    private val blockedIds = HashSet<String>()
    /**
     * Every persistent listener attached through listen, kept with its reference. isChatActive
     * only checks whether this list is non-empty.
     */
    private val listeners = ArrayList<Pair<DatabaseReference, ValueEventListener>>()
    /**
     * Stays empty until initialize is called.
     */
    private var userId = ""
    /**
     * Set only by getGroupInfo.
     */
    private var groupId: String? = null

    private fun group(groupId: String) = database.child("chatGroups").child(groupId)

    /**
     * onCancelled does nothing, so a cancelled listener simply stops delivering, without any
     * error.
     */
    private fun listen(ref: DatabaseReference, onChange: (DataSnapshot) -> Unit) {
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) = onChange(snapshot)
            override fun onCancelled(error: DatabaseError) {}
        }
        listeners.add(ref to listener)
        ref.addValueEventListener(listener)
    }

    /** Each entry under ref, as it stands, tagged "added". */
    private fun <T : Any> entries(ref: DatabaseReference, type: Class<T>, tag: (T) -> Unit): Observable<T> =
        Observable.create { emitter ->
            ref.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(s: DataSnapshot) {
                    s.children.forEach { child -> child.getValue(type)?.let { tag(it); emitter.onNext(it) } }
                    emitter.onComplete()
                }
                override fun onCancelled(error: DatabaseError) {
                    emitter.onError(Exception(error.message))
                }
            })
        }

    fun initialize() {
        userId = AppPrefs.getUserId()
    }

    fun getUserId(): String = userId

    fun getMembers(): HashMap<String, Any> = members

    /**
     * Unknown ids, or entries that are not a Member, count as not admin.
     */
    fun isAdmin(userId: String): Boolean = (members[userId] as? Member)?.role == "admin"

    /** Whether a group's listeners are attached; null before any group is entered. */
    fun isChatActive(): Boolean? = groupId?.let { listeners.isNotEmpty() }

    /** "success" once the group is in the database, "failure" while it is not. */
    fun checkFirebaseConnection(chatId: String): Flow<String> = callbackFlow {
        // Emits on every change of the info node, not only once. The listener is removed when the
        // collector stops, and a cancelled read sends the string shown instead of ending the flow.
        val ref = group(chatId).child("info")
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                trySend(if (snapshot.exists()) "success" else "failure")
            }
            override fun onCancelled(error: DatabaseError) {
                trySend("canclled")
            }
        }
        ref.addValueEventListener(listener)
        awaitClose { ref.removeEventListener(listener) }
    }

    /**
     * Fetched on the IO dispatcher. Each emoji's offline path is preferred over its url, and ids
     * missing from a later list keep their older entries.
     */
    suspend fun getEmojis(): List<Emoji>? = withContext(ioDispatcher) { emojiService.getEmojis().data }
        ?.also { list -> list.forEach { emojiUrls[it.id] = it.offlineEmojiPath ?: it.url } }

    /** The picture of an emoji of the last fetched list, by its id. */
    fun getEmojiUrl(id: String): String? = emojiUrls[id]

    fun getGroupInfo(groupId: String): Observable<GroupInfo>? {
        // The id is recorded when this is called, not when the read is subscribed.
        this.groupId = groupId
        return Observable.create { emitter ->
            group(groupId).child("info").addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing info node completes without emitting.
                    snapshot.getValue(GroupInfo::class.java)?.let { emitter.onNext(it) }
                    emitter.onComplete()
                }
                override fun onCancelled(error: DatabaseError) {
                    emitter.onError(Exception(error.message))
                }
            })
        }
    }

    fun listenForClassStatus(groupId: String, callback: ResponseCallback<GroupInfo>) =
        listen(group(groupId).child("info")) { s -> s.getValue(GroupInfo::class.java)?.let { callback.onSuccess(it) } }

    /** The group's messages in order, those of users this student blocked marked as blocked. */
    fun listenForChats(groupId: String, userCount: Int, adminCount: Int, callback: ResponseCallback<List<Chat>>) =
        listen(group(groupId).child("chats")) { s ->
            callback.onSuccess(s.children.mapNotNull { child ->
                child.getValue(Chat::class.java)?.also { it.isBlocked = it.userId in blockedIds }
            })
        }

    /** Every later change of a message of the entered group goes to anyLiveData, as "changed". */
    fun listenForChanges() {
        // Without an entered group, nothing is attached.
        val id = groupId ?: return
        // The first snapshot only sets this baseline, so nothing is posted for messages that
        // already exist.
        var before: Map<String?, Chat>? = null
        listen(group(id).child("chats")) { s ->
            // Each message as stored, without the fields that the device sets on it.
            val now = s.children.mapNotNull { child ->
                child.getValue(Chat::class.java)?.let { child.key to it.copy(isBlocked = false, operation = "", showAsHidden = false) }
            }.toMap()
            before?.let { old ->
                now.forEach { (key, chat) ->
                    if (old[key].let { it != null && it != chat })
                        // The blocked mark cleared by the copy above is restored from blockedIds
                        // at posting time.
                        anyLiveData.postValue(chat.copy(operation = "changed", isBlocked = chat.userId in blockedIds))
                }
            }
            before = now
        }
    }

    fun listenForTimer(groupId: String, callback: ResponseCallback<Long>) =
        listen(group(groupId).child("timer")) { s -> s.getValue(java.lang.Long::class.java)?.let { callback.onSuccess(it.toLong()) } }

    fun getMemberCount(groupId: String): Observable<Any?>? = Observable.create { emitter ->
        group(groupId).child("memberCount").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // The raw stored value is emitted as it is. A missing node completes empty.
                snapshot.getValue()?.let { emitter.onNext(it) }
                emitter.onComplete()
            }
            override fun onCancelled(error: DatabaseError) {
                emitter.onError(Exception(error.message))
            }
        })
    }

    fun setChatEnabled(chatEnabled: Boolean) {
        // Does nothing before getGroupInfo has recorded a group.
        groupId?.let { group(it).child("chatEnabled").setValue(chatEnabled) }
    }

    fun getBannedUsers(groupId: String): Observable<BannedUser>? =
        entries(group(groupId).child("bannedUsers"), BannedUser::class.java) { it.operation = "added" }

    fun getGlobalBannedUsers(): Observable<BannedUser>? =
        entries(database.child("bannedUsers"), BannedUser::class.java) { it.operation = "added" }

    fun getMutedUsers(groupId: String): Observable<MutedUser>? =
        entries(group(groupId).child("mutedUsers"), MutedUser::class.java) { it.operation = "added" }

    fun getGlobalMutedUsers(): Observable<MutedUser>? =
        entries(database.child("mutedUsers"), MutedUser::class.java) { it.operation = "added" }

    fun getPinnedMessages(groupId: String): Observable<PinnedChat>? =
        entries(group(groupId).child("pinnedMessages"), PinnedChat::class.java) { it.operation = "added" }

    /**
     * Reads every message once and takes the first whose _id matches. With no match, firstOrError
     * fails with NoSuchElementException.
     */
    fun getChatMessage(groupId: String, messageId: String): Single<Chat>? =
        entries(group(groupId).child("chats"), Chat::class.java) {}.filter { it._id == messageId }.firstOrError()

    fun addUserToMembers(groupId: String, userId: String): Single<Any> = Single.fromCallable {
        // setValue starts the write and returns at once, so the Single gives back userId before
        // the write is confirmed.
        group(groupId).child("members").child(userId).setValue(true)
        userId
    }

    fun sendMessage(groupId: String, chat: Chat): Single<Any>? = Single.fromCallable {
        // push creates a new child key on the device. A chat that already has an _id keeps it;
        // otherwise it takes the key, so the stored message carries an id.
        val ref = group(groupId).child("chats").push()
        chat._id = chat._id ?: ref.key
        ref.setValue(chat)
        chat
    }

    /** The author's details, asked as an admin or a student by the message's role. */
    fun getMemberDetails(chat: Chat): Single<MembersResponse>? {
        // A message without an author id gives null, and no request is made.
        val id = chat.userId ?: return null
        val isAdmin = chat.role == "admin"
        // A student's id goes in the first argument and an admin's in the second, with the other
        // left empty.
        return chatService.fetchMembers(if (isAdmin) "" else id, if (isAdmin) id else "")
    }

    fun saveMembers(result: MembersResponse) {
        // Members without an id are skipped, and a repeated id replaces the earlier entry.
        result.data?.forEach { member -> member.id?.let { members[it] = member } }
    }

    suspend fun fetchBlockedUsers() {
        // The request finishes before the clear, so if it throws, the old set is kept.
        val blocked = withContext(ioDispatcher) { studentService.getBlockedUsers() }.data?.studentList
        blockedIds.clear()
        blocked?.forEach { student -> student.id?.let { blockedIds.add(it) } }
    }

    /**
     * The local set changes only when the server reports success.
     */
    suspend fun blockUser(sid: String): Boolean =
        withContext(ioDispatcher) { studentService.blockUser(sid) }.success.also { if (it) blockedIds.add(sid) }

    suspend fun unblockUser(sid: String): Boolean =
        withContext(ioDispatcher) { studentService.unlockUser(sid) }.success.also { if (it) blockedIds.remove(sid) }

    suspend fun reportChat(
        chatMsgId: String,
        chatRoomId: String,
        selectedReportContent: String,
        sid: String,
        reported: Boolean,
        callback: ResponseCallback<Boolean>
    ) {
        // A thrown request escapes to the caller, and the callback is then not called.
        val response = withContext(ioDispatcher) {
            chatService.reportChatMessage(chatMsgId, chatRoomId, sid, selectedReportContent)
        }
        callback.onSuccess(response.success)
    }
}
